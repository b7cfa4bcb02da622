/*
 * Mutable per-player flight input; reset clears the three flags but keeps lastUpdateGameTime.
 */
package com.example.sentientcloak;

public final class CloakFlightState {
    public boolean flyUp;
    public boolean flyDown;
    public boolean move;
    public long lastUpdateGameTime;

    public void reset() {
        flyUp = false;
        flyDown = false;
        move = false;
    }
}
