// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
package com.github.mikephil.charting.components;

/** The legend of a chart. */
public class Legend extends ComponentBase {
}
