// Stand-in for PyTorch's Tensor, not the real library: a float tensor made from an array and a
// shape; reading it as another type fails, as in the real one.
package org.pytorch;

public class Tensor {
    private final float[] data;
    private final long[] shape;

    private Tensor(float[] data, long[] shape) {
        this.data = data;
        this.shape = shape;
    }

    public static Tensor fromBlob(float[] data, long[] shape) {
        long size = 1;
        for (long d : shape) size *= d;
        if (size != data.length) {
            throw new IllegalArgumentException("Inconsistent data capacity:" + data.length + " and shape number elements:" + size);
        }
        return new Tensor(data, shape.clone());
    }

    public DType dtype() {
        return DType.FLOAT32;
    }

    public long[] shape() {
        return shape.clone();
    }

    public float[] getDataAsFloatArray() {
        return data.clone();
    }

    private IllegalStateException wrongType(String type) {
        return new IllegalStateException("Tensor of type FLOAT32 cannot return data as " + type + " array.");
    }

    public long[] getDataAsLongArray() {
        throw wrongType("long");
    }

    public int[] getDataAsIntArray() {
        throw wrongType("int");
    }

    public double[] getDataAsDoubleArray() {
        throw wrongType("double");
    }

    public byte[] getDataAsByteArray() {
        throw wrongType("byte");
    }

    public byte[] getDataAsUnsignedByteArray() {
        throw wrongType("unsigned byte");
    }
}
