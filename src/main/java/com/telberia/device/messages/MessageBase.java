package com.telberia.device.messages;

/**
 * Base class for smartphone to device message building.
 **/
abstract class MessageBase {
}
