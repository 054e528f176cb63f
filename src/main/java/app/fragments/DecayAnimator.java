package app.fragments;

/**
 * A fling: the velocity decays by friction, and past a bound a spring pulls the value back, so
 * that the value settles within its bounds. Values move in units per second.
 */
public class DecayAnimator extends AnimatedValue {

    private float friction;
    private float stiffness;
    private float damping;

    public void setFriction(float friction) {
        this.friction = friction;
    }

    /**
     * damping is the share of critical damping: 1 pulls back without swinging past the bound.
     */
    public void setSpring(float stiffness, float damping) {
        this.stiffness = stiffness;
        this.damping = damping;
    }

    @Override
    protected void step(int timeElapsed) {
        // timeElapsed is in ms and velocity in units per second, so 16 ms gives 0.016 s.
        final float seconds = timeElapsed / 1000f;
        final float distance = getRemainingDistance();
        // A nonzero remaining distance switches from friction to the spring, so the two never act
        // in the same step.
        if (distance != 0) {
            final float springForce = stiffness * distance;
            // For unit mass, damping 1 is critical: stiffness 100 gives a drag of 20 times the
            // velocity.
            final float dampingForce = 2 * damping * (float) Math.sqrt(stiffness) * velocity;
            velocity += (springForce - dampingForce) * seconds;
        } else {
            // Exponential decay: friction 2 over 0.5 s scales velocity by e^-1, about 0.37.
            velocity *= (float) Math.exp(-friction * seconds);
        }
        // The position moves with the velocity already updated in this step.
        value += velocity * seconds;
    }
}
