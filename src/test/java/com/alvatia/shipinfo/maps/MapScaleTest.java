/*
 * Checks the scale label's text and bar length at the equator for two zooms, metric and imperial.
 */
package com.alvatia.shipinfo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import unnamed.LabelBuilder;
import unnamed.ScaleLabel;

/** The map scale picks the longest round distance whose bar fits the view's width. */
public class MapScaleTest {
    @Test
    public void longestRoundDistanceThatFits() {
        LabelBuilder scale = new LabelBuilder(1f);
        assertNull(scale.build(true));
        scale.width = 100;
        scale.zoom = 0;
        scale.latitude = 0;
        ScaleLabel metric = scale.build(true);
        assertEquals("10000 km", metric.text);
        // 63.9 matches 10000 km at 156543 m per pixel, zoom 0 on the equator; 20000 km, about 128,
        // would exceed the width of 100.
        assertEquals(63.9f, metric.length, 0.1f);
        assertEquals("5000 mi", scale.build(false).text);
        scale.zoom = 12;
        assertEquals("2 km", scale.build(true).text);
    }
}
