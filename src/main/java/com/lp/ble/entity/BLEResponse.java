/*
 * Collects a BLE reply that may arrive in several chunks. Builder.build makes an empty response
 * whose buffer is sized to the expected length, and appendData copies each chunk in after the
 * previous one. The two getters expose the bytes only once receivedLength equals expectedLength.
 */
package com.lp.ble.entity;

public class BLEResponse {
    public int responsedCode;
    public int expectedLength;
    public int receivedLength;
    public byte[] data;

    /**
     * Returns null while the reply is still partial. For example, with 10 bytes expected and 6
     * received it gives null, and after a further 4-byte chunk it gives the full buffer.
     */
    public byte[] getResponseByteData() {
        if (expectedLength != receivedLength) {
            return null;
        }
        return data;
    }


    public String getResponseData() {
        if (expectedLength == receivedLength) {
            // Decodes the bytes with the platform default charset.
            return new String(data);
        }
        return null;
    }


    public int getResponsedCode() {
        return responsedCode;
    }

    /**
     * 建造者模式类
     * 用于构建BLEResponse实例
     */
    public static class Builder {
        public final int responseCode;
        public final int length;

        public Builder(int index, int responseCode, int length) {
            this.responseCode = responseCode;
            this.length = length;
        }

        public final BLEResponse build() {
            BLEResponse bleResponse = new BLEResponse();
            bleResponse.receivedLength = 0;
            bleResponse.responsedCode = responseCode;
            bleResponse.expectedLength = length;
            // data.length equals expectedLength, which is what the overflow check in appendData
            // relies on. A negative length throws NegativeArraySizeException here.
            byte[] data = new byte[length];
            bleResponse.data = data;
            return bleResponse;
        }


    }

    // 将接收到的字节数组拼接到data中
    public final void appendData(byte[] receivedData) {
        if (receivedData == null) {
            return;
        }
        int newLength = receivedData.length;
        // A chunk that would overflow is dropped whole, not truncated. With 8 of 10 bytes in, a
        // 3-byte chunk is ignored and receivedLength stays 8, so the response can then only
        // complete with an exact 2-byte chunk.
        if (receivedLength + newLength > data.length) {
            // 防止越界
            return;
        }
        // 将receivedData复制到data中，接着之前的数据继续写
        System.arraycopy(receivedData, 0, data, receivedLength, newLength);
        receivedLength += newLength;
    }


}
