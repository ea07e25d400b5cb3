/*
 * Loads a binary tensor file into named float tensors, renames them through a key mapping, builds
 * a MeasurementType2 from the result and registers one callback per rule with that model.
 * onFileReady runs readTensors, then remapKeys, then construction. Any stage that yields null or
 * throws ends the chain, and then no rule is registered. The rule list is also used by invoke,
 * which passes it to a ModelSession.
 */
package app.ml

import androidx.fragment.app.e_2
import app.analytics2.FileConsumer
import app.analytics2.SingletonLock
import app.callback.ResultCallback
import app.crash.CrashReporter
import app.session.ModelSession
import org.json.JSONObject
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ModelLoader(private val slaves: List<UseCaseRule>) : FileConsumer, ResultCallback {

    /**
     * Only an Exception during construction is swallowed, which leaves every rule unregistered;
     * other Throwables still propagate out of this method.
     */
    override fun onFileReady(path: File) {
        val tensors = readTensors(path)
        val model = tensors?.let { remapKeys(it) }
        val session = if (model != null) {
            try {
                MeasurementType2(model)
            } catch (ex: Exception) {
                null
            }
        } else {
            null
        }
        if (session != null) {
            var index = 0
            while (index < slaves.size) {
                val rule = slaves[index]
                // The key joins use case and version, e.g. use case "a" at version 3 gives
                // "a_3_rule", so rules sharing both get the same key.
                val key = "${rule.useCase}_${rule.version}_rule"
                val callback = e_2(7, rule, session)
                SingletonLock.register(rule.label, key, callback)
                index++
            }
        }
    }

    /**
     * The payload must be a ModelSession; any other type throws ClassCastException.
     */
    override fun invoke(payload: Any) {
        (payload as ModelSession).attachSlaves(slaves)
    }

    // File layout: 4-byte little-endian header length, a JSON header mapping
    // each tensor name to its shape, then the float data in sorted name order.
    private fun readTensors(path: File): HashMap<String, FloatTensor>? {
        // Returns null without opening the file when CrashReporter marks
        // DeletePregnancyDialogDirections as disabled.
        if (CrashReporter.isDisabled(DeletePregnancyDialogDirections::class.java)) {
            return null
        }
        return try {
            val stream = FileInputStream(path)
            val reader = DataInputStream(stream)
            val data = reader.use {
                val bytes = ByteArray(stream.available())
                reader.readFully(bytes)
                bytes
            }
            val size = data.size
            if (size < 4) {
                return null
            }
            val wrapper = ByteBuffer.wrap(data, 0, 4)
            wrapper.order(ByteOrder.LITTLE_ENDIAN)
            val header = wrapper.int
            // The header spans bytes 4 up to 4 + header, so a header length of 20 puts the first
            // tensor's data at offset 24.
            val headerEnd = header + 4
            if (size < headerEnd) {
                return null
            }
            val headerText = String(data, 4, header, Charsets.UTF_8)
            val headerJson = JSONObject(headerText)
            val names = headerJson.names() ?: return null
            val keys = Array(names.length()) { index -> names.getString(index) }
            // Sorting fixes the order in which data is consumed; offsets follow sorted names, not
            // the JSON key order.
            keys.sort()
            val tensors = HashMap<String, FloatTensor>()
            var offset = headerEnd
            var index = 0
            while (index < keys.size) {
                val key = keys[index]
                val shapeArray = headerJson.getJSONArray(key)
                val dims = IntArray(shapeArray.length())
                // The element count is the product of the dimensions, e.g. shape [2, 3] gives 6
                // floats and 24 bytes; an empty shape gives 1 float.
                var length = 1
                var dim = 0
                while (dim < dims.size) {
                    val value = shapeArray.getInt(dim)
                    dims[dim] = value
                    length *= value
                    dim++
                }
                val count = length * 4
                val end = offset + count
                // A truncated tensor rejects the whole file rather than returning a partial map.
                if (end > size) {
                    return null
                }
                val buffer = ByteBuffer.wrap(data, offset, count)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val tensor = FloatTensor(dims)
                buffer.asFloatBuffer().get(tensor.data, 0, length)
                tensors[key] = tensor
                offset = end
                index++
            }
            tensors
        } catch (ex: Exception) {
            null
        } catch (ex: Throwable) {
            CrashReporter.report(DeletePregnancyDialogDirections::class.java, ex)
            null
        }
    }

    /**
     * Keys found in MeasurementType2.keyMapping are renamed and other keys are kept. The whole
     * result is null when the mapping is unavailable or maps a key to null, but an empty input
     * still gives an empty map. If two keys are renamed to the same name, the one the HashMap
     * visits last wins.
     */
    private fun remapKeys(input: HashMap<String, FloatTensor>): HashMap<String, FloatTensor>? {
        val output = HashMap<String, FloatTensor>()
        val translations = if (CrashReporter.isDisabled(MeasurementType2::class.java)) {
            null
        } else {
            try {
                MeasurementType2.keyMapping
            } catch (ex: Throwable) {
                CrashReporter.report(MeasurementType2::class.java, ex)
                null
            }
        }

        for ((key, value) in input) {
            val newKey = if ((translations ?: return null).containsKey(key)) {
                translations[key] ?: return null
            } else {
                key
            }
            output[newKey] = value
        }

        return output
    }
}
