// Stand-in for the push SDK's in-app message (com.batch.android, served by no registry); the
// stand-in never receives one.
package com.batch.android;

public final class BatchMessage {
    BatchMessage() {}
}
