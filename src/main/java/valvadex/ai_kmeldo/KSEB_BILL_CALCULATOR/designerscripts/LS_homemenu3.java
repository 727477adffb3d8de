/*
 * Lays out a home menu screen: after uniform scaling, six panels are sized and placed as a
 * two-column, three-row grid by fractions of basepnl, then an icon is centred above them and
 * label7 is placed below it. Every size comes from basepnl as it stands after scaling, so the
 * scaling calls must run first. The icon must be sized before it is centred or used to place
 * label7.
 */
package valvadex.ai_kmeldo.KSEB_BILL_CALCULATOR.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_homemenu3 {

/**
 * The map must hold basepnl, pnl1 to pnl6, ivicon and label7; a missing key makes get return null,
 * and the call throws NullPointerException. Each cast to int truncates the fractional result.
 */
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate is set before scaleAll so that the scaling pass uses it.
LayoutBuilder.setScaleRate(0.3);
// For a 1000 by 2000 basepnl, panels become 350 by 400, columns start at 110 and 540, and rows
// start at 600, 1060 and 1520. The icon is 160 square at top 180, and label7 top is 180 + 176 =
// 356.
LayoutBuilder.scaleAll(views);

//pnl1;[sub]
views.get("pnl1").vw.setWidth((int) (views.get("basepnl").vw.getWidth() * 0.35));
//pnl2;[sub]
views.get("pnl2").vw.setWidth((int) (views.get("basepnl").vw.getWidth() * 0.35));
//pnl3;[sub]
views.get("pnl3").vw.setWidth((int) (views.get("basepnl").vw.getWidth() * 0.35));
//pnl4;[sub]
views.get("pnl4").vw.setWidth((int) (views.get("basepnl").vw.getWidth() * 0.35));
//pnl5;[sub]
views.get("pnl5").vw.setWidth((int) (views.get("basepnl").vw.getWidth() * 0.35));
//pnl6;[sub]
views.get("pnl6").vw.setWidth((int) (views.get("basepnl").vw.getWidth() * 0.35));
//pnl1;[sub]
views.get("pnl1").vw.setHeight((int) (views.get("basepnl").vw.getHeight() * 0.2));
//pnl2;[sub]
views.get("pnl2").vw.setHeight((int) (views.get("basepnl").vw.getHeight() * 0.2));
//pnl3;[sub]
views.get("pnl3").vw.setHeight((int) (views.get("basepnl").vw.getHeight() * 0.2));
//pnl4;[sub]
views.get("pnl4").vw.setHeight((int) (views.get("basepnl").vw.getHeight() * 0.2));
//pnl5;[sub]
views.get("pnl5").vw.setHeight((int) (views.get("basepnl").vw.getHeight() * 0.2));
//pnl6;[sub]
views.get("pnl6").vw.setHeight((int) (views.get("basepnl").vw.getHeight() * 0.2));
//pnl1;[sub]
views.get("pnl1").vw.setTop((int) (views.get("basepnl").vw.getHeight() * 0.3));
//pnl2;[sub]
views.get("pnl2").vw.setTop((int) (views.get("basepnl").vw.getHeight() * 0.3));
//pnl3;[sub]
views.get("pnl3").vw.setTop((int) (views.get("basepnl").vw.getHeight() * 0.53));
//pnl4;[sub]
views.get("pnl4").vw.setTop((int) (views.get("basepnl").vw.getHeight() * 0.53));
//pnl5;[sub]
views.get("pnl5").vw.setTop((int) (views.get("basepnl").vw.getHeight() * 0.76));
//pnl6;[sub]
views.get("pnl6").vw.setTop((int) (views.get("basepnl").vw.getHeight() * 0.76));
//pnl1;[sub]
views.get("pnl1").vw.setLeft((int) (views.get("basepnl").vw.getWidth() * 0.11));
//pnl3;[sub]
views.get("pnl3").vw.setLeft((int) (views.get("basepnl").vw.getWidth() * 0.11));
//pnl5;[sub]
views.get("pnl5").vw.setLeft((int) (views.get("basepnl").vw.getWidth() * 0.11));
//pnl2;[sub]
views.get("pnl2").vw.setLeft((int) (views.get("basepnl").vw.getWidth() * 0.54));
//pnl4;[sub]
views.get("pnl4").vw.setLeft((int) (views.get("basepnl").vw.getWidth() * 0.54));
//pnl6;[sub]
views.get("pnl6").vw.setLeft((int) (views.get("basepnl").vw.getWidth() * 0.54));
//ivicon;[sub]
views.get("ivicon").vw.setHeight((int) (views.get("basepnl").vw.getHeight() * 0.08));
//ivicon;[sub]
views.get("ivicon").vw.setWidth((int) (views.get("basepnl").vw.getHeight() * 0.08));
//ivicon;[sub]
views.get("ivicon").vw.setTop((int) (views.get("basepnl").vw.getHeight() * 0.09));
//ivicon;[sub]
views.get("ivicon").vw.setLeft((int) (views.get("basepnl").vw.getLeft() + views.get("basepnl").vw.getWidth()/2 - views.get("ivicon").vw.getWidth()/2));
//label7;[sub]
views.get("label7").vw.setTop((int) (views.get("ivicon").vw.getTop() + views.get("ivicon").vw.getHeight() * 1.1));

}
}
