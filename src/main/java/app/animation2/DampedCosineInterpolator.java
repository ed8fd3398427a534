/*
 * Maps time t to 1 - e^(-t/amplitude) * cos(frequency * t), which gives 0 at t = 0.
 */
package app.animation2;

import android.view.animation.Interpolator;

/**
 * Spring-like interpolator: a cosine of the given frequency whose swing dies away with the given
 * amplitude, settling at 1.
 */
public class DampedCosineInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public DampedCosineInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Example: amplitude 0.2 and frequency 20 at t = 1 give about 1 - 0.0067 * 0.41 ≈ 0.997. A
        // larger amplitude makes the swing fade more slowly.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
