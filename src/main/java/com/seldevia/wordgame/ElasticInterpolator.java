/*
 * Maps animation progress t to 1 - e^(-t/decay)·cos(frequency·t), a damped swing that starts at 0
 * and settles toward 1. For example, decay 1 and frequency 10 give about 1.31 at t = 1.
 */
package com.seldevia.wordgame;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private double frequency = 10;
    private double decay = 1;

    ElasticInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        double result = -1 * Math.pow(Math.E, -input / this.decay) * Math.cos(this.frequency * input) + 1;
        return (float) result;
    }
}
