/*
 * Loads a PyTorch Lite module and runs it on the user's tracked data. The module is read from
 * internal storage, and it is copied from the bundled assets first when no usable copy is there.
 * processWithMachineLearning gets a map of named input tensors from PredictionsDataPreprocessor
 * and fingerprints each tensor with CRC32. It then calls module.forward on that map as a
 * dictionary and hands the output, the latest period start and the fingerprints to
 * MachineLearningOutput.fromMap. Exceptions raised after preprocessing are logged and turn into a
 * null result.
 */
package com.fenrolor.pdcore.features.ml

import android.content.Context
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Period
import java.io.File
import java.io.FileOutputStream
import java.util.zip.CRC32
import org.pytorch.DType
import org.pytorch.IValue
import org.pytorch.LiteModuleLoader
import org.pytorch.Module
import timber.log.Timber

internal const val ML_LOCAL_MODEL_FILE_NAME = "BellaGPT-v0.1.ptl"
internal const val ML_WINDOW_SIZE = 365

/**
 * Prefers the copy in filesDir. A missing or zero-length file there triggers a fresh copy from the
 * asset, and null is returned only when the asset does not exist.
 */
internal fun loadModule(context: Context): Module? {
    val file = File(context.filesDir, ML_LOCAL_MODEL_FILE_NAME)

    if (file.exists() && file.length() > 0L) {
        return LiteModuleLoader.load(file.absolutePath)
    }

    // Copies the bundled model from assets to internal storage before loading it. Without a
    // bundled model there is none to load.
    val assetStream = try {
        context.assets.open(ML_LOCAL_MODEL_FILE_NAME)
    } catch (e: java.io.FileNotFoundException) {
        return null
    }
    return assetStream
        .use { inputStream ->
            FileOutputStream(file).use { fileOutputStream ->
                val buffer = ByteArray(4 * 1024) // 4KB
                var read: Int
                // Each pass writes only the byte count the current read returned, so a short final
                // chunk is copied exactly; -1 marks end of stream.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    fileOutputStream.write(
                        buffer,
                        0,
                        read
                    )
                }
                fileOutputStream.flush()
            }
            // Loading happens after the output stream's use block has flushed and closed it, so
            // the loader sees the complete file.
            LiteModuleLoader.load(file.absolutePath)
        }
}

internal fun processWithMachineLearning(
    module: Module,
    noteEventsData: List<NotesEvent>,
    periodsData: List<Period>,
    loggingEnabled: Boolean = false
): MachineLearningOutput? {
    val data: Map<String, IValue> = PredictionsDataPreprocessor.getInputData(
        periods = periodsData,
        noteEvents = noteEventsData,
        windowSize = ML_WINDOW_SIZE
    )

    if (loggingEnabled) {
        data.log("Input tensors")
    }

    return try {

        // The fingerprints are computed before forward and keep the same keys as the inputs.
        val crcMap = data.mapValues { (_, value) ->
            val tensor = value.toTensor()
            val floatArray = tensor.dataAsFloatArray
            calculateCRC32(floatArray)
        }

        val predictions = module.forward(IValue.dictStringKeyFrom(data)).toDictStringKey()

        if (loggingEnabled) {
            predictions.log("Output tensors")
        }

        predictions.let {
            // maxOf takes the latest startedOn, and it throws on an empty periodsData, which the
            // catch below turns into null.
            val oldestPeriodDate = periodsData.maxOf { it.startedOn }

            MachineLearningOutput.fromMap(
                oldestPeriodDate,
                it,
                crcMap
            )
        }
    } catch (e: Exception) {
        Timber.e("ML Exception: ${e.message}")
        null
    }
}

/**
 * Entries whose value or tensor is null are skipped. Timber.tag applies only to the next log call,
 * so it is set again before each d call.
 */
internal fun Map<String, IValue?>.log(tag: String) {
    for (entry in this) {
        if (entry.value != null) {
            val tensor = entry.value!!.toTensor()
            if (tensor != null) {
                val str: String
                val type = tensor.dtype()
                Timber.tag(tag)
                Timber.d("Data is of type: $type")
                when (type) {
                    DType.UINT8 -> str = tensor.dataAsUnsignedByteArray.contentToString()
                    DType.INT8 -> str = tensor.dataAsByteArray.contentToString()
                    DType.INT32 -> str = tensor.dataAsIntArray.joinToString(", ")
                    DType.FLOAT32 -> str = tensor.dataAsFloatArray.joinToString(", ")
                    DType.INT64 -> str = tensor.dataAsLongArray.joinToString(", ")
                    DType.FLOAT64 -> str = tensor.dataAsDoubleArray.joinToString(", ")
                    else -> str = "Unknown type!"
                }
                Timber.tag(tag)
                Timber.d("${entry.key}: $str ${tensor.shape().contentToString()}")
            }
        }
    }
}

/**
 * Packs eight booleans starting at start into one byte, with the first one in the highest bit. For
 * example, true, six false, then true gives 0x81, which toByte makes -127.
 */
private fun booleansToByte(booleans: BooleanArray, start: Int): Byte {
    var value = 0
    for (i in 0..7) value = value or ((if (booleans[start + i]) 1 else 0) shl (7 - i))
    return value.toByte()
}

private fun convertBoolArrayToByteArray(boolArr: BooleanArray): ByteArray {
    // Integer division drops a trailing partial group. A 365-value period tensor gives 45 bytes,
    // and its last five values are not packed.
    val count: Int = boolArr.size / 8
    val bytes = ByteArray(count)
    for (i in 0 until count) bytes[i] = booleansToByte(boolArr, i * 8)
    return bytes
}

private fun calculateCRC32(value: FloatArray): Long {
    val crc = CRC32()
    // Only which values are positive counts, so tensors that differ only in positive magnitudes
    // produce the same CRC.
    crc.update(convertBoolArrayToByteArray(value.map { it > 0f }.toBooleanArray()))
    return crc.value
}
