package com.telberia.device.task;

/**
 * Marker interface implemented by features.
 */
public interface Task {
}
