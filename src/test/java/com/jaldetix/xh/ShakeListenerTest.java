/*
 * Robolectric test of ShakeListener's shake detection on an accelerometer shadow. The clock is
 * advanced before each reading so the listener's timing rules see controlled gaps, and the
 * callbacks are collected in order. pause must unregister the sensor listener that construction
 * registered.
 */
package com.jaldetix.xh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {

	@Test
	public void thirdStrongReadingCloseTogetherIsAShake() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadow = shadowOf(sensors);
		shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShakeListener shake = new ShakeListener(RuntimeEnvironment.getApplication());
		// Construction alone registers one sensor listener.
		assertEquals(1, shadow.getListeners().size());
		List<String> heard = new ArrayList<String>();
		shake.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				heard.add("shake");
			}

			@Override
			public void onShakeEnd() {
				heard.add("end");
			}
		});

		// {milliseconds after the previous reading, value on each axis}
		float[][] readings = {{1000, 0}, {150, 10}, {150, 0}, {150, 10},
				{150, 10.1f}, // too weak
				{50, 0}, // too soon after the last reading: dropped
				{100, 0}, {150, 10},
				{600, 40}}; // over 500 ms after the last strong one: the count starts again
		for (float[] reading : readings) {
			ShadowSystemClock.advanceBy(Duration.ofMillis((long) reading[0]));
			shake.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, new float[] {reading[1], reading[1], reading[1]});
		}
		// Nine readings give six callbacks, and only one of them is a shake.
		assertEquals(List.of("end", "end", "shake", "end", "end", "end"), heard);

		// Pausing removes the listener registered at construction.
		shake.pause();
		assertTrue(shadow.getListeners().isEmpty());
	}
}
