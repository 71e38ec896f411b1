// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: a caption drawn at
// the chart's bottom right.
package com.github.mikephil.charting.components

class Description {
    /**
     * Empty by default here. MPAndroidChart starts with "Description Label".
     */
    var text: String? = ""
}
