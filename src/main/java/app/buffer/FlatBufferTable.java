/*
 * Holds a byte buffer plus offsets and reads 16-bit entries from it; each subclass constructor
 * first creates DeviceFormatter.instance if it is still null.
 */
package app.buffer;

import app.work.DeviceFormatter;

import java.nio.ByteBuffer;

public abstract class FlatBufferTable {
    public ByteBuffer buffer;
    public int position;
    public int tablePos;
    public int vtableSize;

    public FlatBufferTable() {
        if (DeviceFormatter.instance == null) {
            DeviceFormatter.instance = new DeviceFormatter();
        }
    }

    /**
     * An index at or past vtableSize yields 0: with vtableSize 4, index 4 returns 0 without
     * touching the buffer.
     */
    public final int readShort(int index) {
        if (index < this.vtableSize) {
            return this.buffer.getShort(this.tablePos + index);
        }
        return 0;
    }
}
