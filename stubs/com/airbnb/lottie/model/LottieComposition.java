// Plain stand-in for Lottie 1.x's LottieComposition (Lottie 1.x is not served; not a rebuild): keeps an animation's timing, no shapes.
package com.airbnb.lottie.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class LottieComposition {
    private final double startFrame, endFrame, frameRate;

    private LottieComposition(JSONObject json) {
        startFrame = json.optDouble("ip", 0);
        endFrame = json.optDouble("op", 0);
        frameRate = json.optDouble("fr", 0);
    }

    public static LottieComposition fromJsonSync(Resources res, JSONObject json) {
        return new LottieComposition(json);
    }

    /** Opens the asset now (a missing one throws IllegalStateException), reads and parses it in the background. */
    public static Cancellable fromAssetFileName(Context context, String fileName, OnCompositionLoadedListener listener) {
        InputStream in;
        try {
            in = context.getAssets().open(fileName);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to find file " + fileName, e);
        }
        JsonCompositionLoader loader = new JsonCompositionLoader(context.getResources(), listener);
        loader.load(() -> {
            try (InputStream s = in) {
                return new JSONObject(new String(s.readAllBytes(), StandardCharsets.UTF_8));
            }
        });
        return loader;
    }

    /** Duration in ms: (op - ip) frames at fr frames per second. */
    public long getDuration() {
        return frameRate > 0 ? (long) ((endFrame - startFrame) / frameRate * 1000) : 0;
    }

    public interface Cancellable {
        void cancel();
    }

    public interface OnCompositionLoadedListener {
        void onCompositionLoaded(LottieComposition composition);
    }

    /** Builds a composition off the main thread and hands it to the listener on the main thread, unless cancelled. */
    public static class JsonCompositionLoader implements Cancellable {
        private final Resources res;
        private final OnCompositionLoadedListener listener;
        private volatile boolean cancelled;

        public JsonCompositionLoader(Resources res, OnCompositionLoadedListener listener) {
            this.res = res;
            this.listener = listener;
        }

        public void execute(JSONObject json) {
            load(() -> json);
        }

        void load(Callable<JSONObject> source) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    LottieComposition composition = fromJsonSync(res, source.call());
                    main.post(() -> {
                        if (!cancelled) {
                            listener.onCompositionLoaded(composition);
                        }
                    });
                } catch (Exception e) {
                    Log.e("Lottie", "Unable to load composition", e);
                }
            }, "LottieLoader").start();
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
