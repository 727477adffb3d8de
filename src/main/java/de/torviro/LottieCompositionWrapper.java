/*
 * Builds Lottie compositions for scripts in two ways. Asynchronously, from an asset file or a JSON
 * string, it delivers the result to an <event>_oncompositionloaded sub. Synchronously, from a JSON
 * string or an asset file, it returns the composition directly. The asynchronous initializers
 * store the lowercased event name in a field that their callbacks read when loading finishes, so
 * calling another initializer before a load completes changes which sub receives it. fromFileSync
 * opens an asset and hands the stream to fromInputStream, which decodes it as UTF-8 JSON.
 */
package de.torviro;

import android.content.res.Resources;

import anywheresoftware.b4a.BA;

import com.airbnb.lottie.model.LottieComposition;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

@BA.ShortName("LottieComposition")
public class LottieCompositionWrapper {

    private BA ba;
    private String eventName;
	private LottieComposition.Cancellable cancellable = null; 
    
	public void InitializeAssets(final BA ba, String event, String assetName) {
		eventName = event.toLowerCase(BA.cul);
		this.ba = ba;
		LottieComposition.fromAssetFileName(ba.context, assetName, new LottieComposition.OnCompositionLoadedListener() {
			@Override
			public void onCompositionLoaded(LottieComposition composition) {
				// If the sub is missing, the loaded composition is dropped and only a log line is
				// written.
				if(ba.subExists(eventName + "_oncompositionloaded")) {
					BA.Log("lib:Raising.. " + eventName + "_oncompositionloaded()");
					// The composition is passed as the only argument to the handler.
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncompositionloaded", true, new Object[]{composition});
				} else {
					BA.Log("lib: NOTFOUND '" + eventName + "_oncompositionloaded");
				}
			}
		});
	}
	/**
	 * Parses on the calling thread; malformed JSON only prints a stack trace, so the caller
	 * receives null instead of an exception.
	 */
	public LottieComposition InitializeJson(final BA ba, String event, String json) {
		eventName = event.toLowerCase(BA.cul);
		this.ba = ba;
		Resources res = ba.context.getResources();
		LottieComposition result = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			result = LottieComposition.fromJsonSync(res, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	public LottieComposition fromFileSync(BA ba, String filename) {
		this.ba = ba;
		try {
			InputStream stream = ba.context.getAssets().open(filename);
			return fromInputStream(ba.context.getResources(),stream);
		} catch (IOException e) {
			// A missing or unreadable asset becomes an unchecked IllegalStateException that names
			// the file.
			throw new IllegalStateException("Unable to find file " + filename, e);
		}
	}
	/**
	 * Unlike InitializeJson, malformed JSON is thrown to the caller before any loading starts, and
	 * the composition arrives later through the event.
	 */
	public void InitializefromJson(final BA ba, String event, String json) throws JSONException {
		eventName = event.toLowerCase(BA.cul);
		this.ba = ba;
		Resources res = ba.context.getResources();
		JSONObject jsonObject = new JSONObject(json);
		LottieComposition.JsonCompositionLoader lcl = new LottieComposition.JsonCompositionLoader(res, new LottieComposition.OnCompositionLoadedListener() {
			@Override
			public void onCompositionLoaded(LottieComposition composition) {
				if(ba.subExists(eventName + "_oncompositionloaded")) {
					BA.Log("lib:Raising.. " + eventName + "_oncompositionloaded()");
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_oncompositionloaded", true, new Object[]{composition});
				} else {
					BA.Log("lib: NOTFOUND '" + eventName + "_oncompositionloaded");
				}
			}
		});
		// Starts the loader, and the listener above fires once it finishes.
		lcl.execute(jsonObject);
	}

	public LottieComposition fromInputStream(Resources res, InputStream stream) {
		try {
			// Sizes the buffer from the stream's available byte count, fills it in one read, and
			// closes the stream before decoding.
			int size = stream.available();
			byte[] buffer = new byte[size];
			stream.read(buffer);
			stream.close();
			String json = new String(buffer, "UTF-8");
			// Both I/O and JSON failures are rethrown as IllegalStateException with the original
			// cause attached.
			return LottieComposition.fromJsonSync(res, new JSONObject(json));
		} catch (IOException e) {
			throw new IllegalStateException("Unable to find file.", e);
		} catch (JSONException e) {
			throw new IllegalStateException("Unable to load JSON.", e);
		}
	}
}
