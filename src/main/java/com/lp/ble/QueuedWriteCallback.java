/*
 * Wraps one queued packet's caller callback so that finishing a write, whether it succeeds or
 * fails, also advances the owning RequestManger's queue. On failure and on onWriteFinished, while
 * items remain, it posts message 51 to the manager's handler after 1 ms, and the handler then
 * calls processQueue for the next packet. On success it only forwards to the caller.
 */
package com.lp.ble;

import android.os.Message;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.lp.ble.utils.BLELog;
import com.lp.ble.utils.HexUtil;

import java.util.HashMap;
import java.util.Objects;

class QueuedWriteCallback extends BleWriteCallback {
   public final RequestManger requestManger;
   
   public final BleWriteCallback callback;

   public QueuedWriteCallback(RequestManger requestManger, byte[] data, BleWriteCallback callback) {
      this.requestManger = requestManger;
      this.callback = callback;
   }

   @Override
   public void onWriteFailure(BleException exception) {
      RequestManger manger = this.requestManger;
      RequestManger.logDeviceName(manger);
      exception.getDescription();
      HashMap logMap = BLELog.logMap;
      // The caller callback is null when no entry was registered for the packet; the queue still
      // advances.
      BleWriteCallback writeCallback = this.callback;
      if (writeCallback != null) {
         writeCallback.onWriteFailure(exception);
      }

      if (manger.queue.size() > 0) {
         Message message = manger.handler.obtainMessage(51);
         manger.handler.sendMessageDelayed(message, 1L);
      }

   }

   @Override
   public void onWriteFinished(int result) {
      RequestManger manger = this.requestManger;
      RequestManger.logDeviceName(manger);
      Objects.toString(manger.queue);
      HashMap logMap = BLELog.logMap;
      // onWriteFinished is not forwarded to the caller callback; it only drives the queue.
      if (manger.queue.size() > 0) {
         Message message = manger.handler.obtainMessage(51);
         manger.handler.sendMessageDelayed(message, 1L);
      }

   }

   @Override
   public void onWriteSuccess(int current, int total, byte[] justWrite) {
      RequestManger.logDeviceName(this.requestManger);
      HexUtil.toHexString(justWrite);
      HashMap logMap = BLELog.logMap;
      BleWriteCallback writeCallback = this.callback;
      if (writeCallback != null) {
         writeCallback.onWriteSuccess(current, total, justWrite);
      }

   }
}
