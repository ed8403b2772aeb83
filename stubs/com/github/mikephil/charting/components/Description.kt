// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The app only switches the chart description off.
package com.github.mikephil.charting.components

class Description : ComponentBase() {

    var text: String = ""
}
