// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// own code written from the app's calls. The app only switches the legend off, so it is never drawn.
package com.github.mikephil.charting.components

class Legend : ComponentBase()
