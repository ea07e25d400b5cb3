// Stand-in for PyTorch's DType, not the real library.
package org.pytorch;

public enum DType {
    UINT8,
    INT8,
    INT32,
    FLOAT32,
    INT64,
    FLOAT64
}
