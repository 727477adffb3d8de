/*
 * After a 0.3 scale rate is set, scaleAll resizes the whole views map; no view is placed
 * individually.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_start3 {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
