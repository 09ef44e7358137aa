/*
 * Unchecked exception with a fixed message saying the physics experiments system is closed.
 */
package com.lorratix.myxdu.base.exception;

public final class PhysicsExperimentsSystemClosedException extends RuntimeException {
    public PhysicsExperimentsSystemClosedException() {
        super("The physics experiments system is closed.");
    }
}
