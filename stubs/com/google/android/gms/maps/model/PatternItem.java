// Stand-in for Google Maps' model (a renderer that can't run here): one element of a line's stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
}
