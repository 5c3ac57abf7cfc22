/*
 * Turns accelerometer readings into shake callbacks. The constructor calls resume, which registers
 * for readings and throws UnsupportedOperationException when there is no sensor service or no
 * accelerometer. onSensorChanged samples at most every 100 ms and scales the change in the summed
 * axes to a speed. Speeds above 1000 are counted: a count of 3 within the timeout fires onShake,
 * and smaller counts fire onShakeEnd. pause unregisters, and resume registers again.
 */
package com.jaldetix.xh;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorListener 
{
    /**
     * Milliseconds without a strong reading after which the count goes back to zero.
     */
    private static final int SHAKE_TIMEOUT = 500;
    private static final int SHAKE_DURATION = 100;
    private static final int SHAKE_COUNT = 3;
    private static final int FORCE_THRESHOLD = 1000;
    private static final int TIME_THRESHOLD = 100;
    
    private SensorManager mSensorMgr;
    /**
     * Starting at -1 means the first reading is compared against a sum of -3.
     */
    private float mLastX=-1.0f, mLastY=-1.0f, mLastZ=-1.0f;
    /**
     * mLastTime starts at 0, so the first reading gets a huge diff and a speed near zero.
     */
    private long mLastTime, mLastForce;
    private int mShakeCount = 0;
    private long mLastShake;
    private OnShakeListener mShakeListener;
    private Context mContext;
    
    public ShakeListener(Context context) 
    {
        mContext = context;
        resume();
    }
    
    public void setOnShakeListener(OnShakeListener listener)
    {
        mShakeListener = listener;
    }
    
    public void resume() 
    {
        mSensorMgr = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorMgr == null) 
        {
            throw new UnsupportedOperationException("Sensors not supported");
        }
        boolean supported = mSensorMgr.registerListener(
                this, 
                SensorManager.SENSOR_ACCELEROMETER,
                SensorManager.SENSOR_DELAY_GAME);
        if (!supported) 
        {
            mSensorMgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
            throw new UnsupportedOperationException("Accelerometer not supported");
        }
    }
    
    public void pause() 
    {
        if (mSensorMgr != null) 
        {
            mSensorMgr.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER); 
            mSensorMgr = null;
        }
    }

    @Override
    public void onAccuracyChanged(int sensor, int accuracy) 
    {
    }

    @Override
    public void onSensorChanged(int sensor, float[] values) 
    {
        if (sensor != SensorManager.SENSOR_ACCELEROMETER)
            return;
        long now = System.currentTimeMillis();
        
        // The reset happens before the current reading is judged, so a reading after a gap of more
        // than 500 ms starts a new count.
        if((now - mLastForce) > SHAKE_TIMEOUT) 
        {
            mShakeCount=0;
        }
        
        if ((now - mLastTime) > TIME_THRESHOLD)
        {
            long diff = now - mLastTime;
            // Float arithmetic: a summed change of 12 over 110 ms gives 12/110*10000 ≈ 1090.9,
            // counted; a change of 2 gives ≈ 181.8, ignored.
            float speed = Math.abs(values[0]+values[1]+values[2] - mLastX - mLastY - mLastZ) / diff * 10000;
            if (speed > FORCE_THRESHOLD) 
            {
                if (++mShakeCount >= SHAKE_COUNT) 
                {
                    // If the last onShake was within 100 ms, the count stays at 3 or more, so the
                    // next strong reading can fire once that time has passed.
                    if (now - mLastShake > SHAKE_DURATION)
                    {
                        mLastShake = now;
                        mShakeCount = 0;
                        if (mShakeListener != null) mShakeListener.onShake();
                    }
                }
                else {
                	// Fires on each strong reading that has not yet reached SHAKE_COUNT, which is
                	// the first and second.
                	if (mShakeListener != null) mShakeListener.onShakeEnd();
				}
                mLastForce = now;
            }
            // Readings within 100 ms of the last sample are dropped entirely and do not update
            // these fields.
            mLastTime = now;
            mLastX = values[0];
            mLastY = values[1];
            mLastZ = values[2];
        }
    }
    
    public interface OnShakeListener 
    {
        public void onShake();
        public void onShakeEnd();
    }
}
