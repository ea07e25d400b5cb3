/*
 * Rebuilds many record types from an Android Parcel through one Parcelable.Creator. The integer
 * kind, fixed at construction, picks both the decoding branch in createFromParcel and the element
 * type in newArray. Most branches read a block end position and then loop over int headers whose
 * low 16 bits name a field. Known fields go into locals and unknown ones are handed to skipField;
 * finishHeader is then called and the locals are passed to the target type's constructor or
 * assigned onto its fields. Kinds 12, 16, 18 and 21 instead read one bare int or string and map it
 * through a lookup whose checked exception is rethrown unchecked. Any kind outside 0 to 28 falls
 * to the LocationResult branch in both methods.
 */
package parcel;

import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier$UnsupportedAlgorithmIdentifierException;
import com.google.android.gms.fido.fido2.api.common.ErrorCode$UnsupportedErrorCodeException;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue$UnsupportedChannelIdValueTypeException;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion$UnsupportedProtocolException;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

import locationdata.ClientRecord;
import locationdata.LocationEntry;
import parcelio.KoinAndroidHelper;
import u2fdata.ChannelIdType;
import u2fdata.ClientData;
import u2fdata.DescriptorData;
import u2fdata.ProtocolVersionValue;
import u2fdata.RegistrationParamsPart;
import u2fdata.ResponseData;

/**
 * One creator for several parcelable types; {@code kind} selects the type.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Selects which type this creator decodes and which array type newArray allocates, so both
     * switches must keep the same numbering for a given value. It is final, so one instance serves
     * a single type for its lifetime. Values 0 to 28 each have their own branch; every other
     * value, negative ones included, lands in the default LocationResult branch of both methods.
     */
    public final int kind;

    /**
     * Stores kind without any range check. An out-of-range value such as 42 does not fail here; it
     * routes both methods to their default branches.
     */
    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Decodes one object whose layout depends on kind. For header-based kinds the parcel must be
     * positioned at the start of the object's block, because readHeaderEnd is the first read. A
     * field absent from the block leaves its local at the initial value set just before the loop.
     * A field id that appears twice simply overwrites the earlier value, so the last occurrence
     * wins. Fields may arrive in any order, since each header is dispatched independently.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Declared once and shared by all branches. In header-based branches it holds the block
        // end position. In kinds 12, 16 and 18 it instead holds the raw int that is converted,
        // because those branches read no header.
        int size;
        switch (kind) {
            case 0: {
                // The returned value is compared against dataPosition in the loop below, so it
                // works as an absolute end offset for this object's fields rather than as a byte
                // count.
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                short firstShort = 0;
                short secondShort = 0;
                int value = 0;
                // The loop runs only while the position is before the block end. An empty block
                // skips it entirely and yields a ShortPairData built from three zeros.
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits as the field id, so
                    // header 0x00080002 selects field 2. The whole header, high bits included, is
                    // still passed to each helper call.
                    switch ((char) header) {
                        case 1:
                            value = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 2:
                            // validateFieldSize is given 4, matching the single int read directly
                            // from the parcel on the next line, instead of going through a helper
                            // reader.
                            KoinAndroidHelper.validateFieldSize(parcel, header, 4);
                            // The narrowing cast keeps the low 16 bits of the stored int. For
                            // example, 70000 becomes 4464 and 40000 becomes -25536, with no error
                            // raised.
                            firstShort = (short) parcel.readInt();
                            break;
                        case 3:
                            KoinAndroidHelper.validateFieldSize(parcel, header, 4);
                            secondShort = (short) parcel.readInt();
                            break;
                        default:
                            // An unrecognized field id is passed to skipField with the full
                            // header, so decoding continues with the next field instead of
                            // failing.
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                // Called with the same end value once the loop exits. Every header-based branch
                // below repeats this order: readHeaderEnd, the field loop, then finishHeader
                // before construction.
                KoinAndroidHelper.finishHeader(size, parcel);
                return new ShortPairData(value, firstShort, secondShort);
            }
            case 1: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                SensorData sensorData = null;
                ByteArrayPair byteArrayPair = null;
                BoolFlag boolFlag = null;
                ByteFlagPair byteFlagPair = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Each nested object is decoded by handing its type's own CREATOR to
                            // readParcelable. A missing nested field stays null, so CompositeData
                            // may receive null in any of its four slots.
                            sensorData = (SensorData) KoinAndroidHelper.readParcelable(parcel, header, SensorData.CREATOR);
                            break;
                        case 2:
                            byteArrayPair = (ByteArrayPair) KoinAndroidHelper.readParcelable(parcel, header, ByteArrayPair.CREATOR);
                            break;
                        case 3:
                            boolFlag = (BoolFlag) KoinAndroidHelper.readParcelable(parcel, header, BoolFlag.CREATOR);
                            break;
                        case 4:
                            byteFlagPair = (ByteFlagPair) KoinAndroidHelper.readParcelable(parcel, header, ByteFlagPair.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new CompositeData(sensorData, byteArrayPair, boolFlag, byteFlagPair);
            }
            case 2: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                StringRecord stringRecord = null;
                ItemList itemList = null;
                OptionalRecordF optionalRecordF = null;
                OptionalRecordU optionalRecordU = null;
                OptionalRecordI optionalRecordI = null;
                OptionalRecordJ optionalRecordJ = null;
                BoolRecord boolRecord = null;
                OptionalRecordK optionalRecordK = null;
                ExtraItem extraItem = null;
                OptionalRecordL optionalRecordL = null;
                // Unlike kinds 0 and 1, field ids here start at 2.
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    // There is no case 1, so a field with id 1 is skipped just like any id above
                    // 11.
                    switch ((char) header) {
                        case 2:
                            stringRecord = (StringRecord) KoinAndroidHelper.readParcelable(parcel, header, StringRecord.CREATOR);
                            break;
                        case 3:
                            itemList = (ItemList) KoinAndroidHelper.readParcelable(parcel, header, ItemList.CREATOR);
                            break;
                        case 4:
                            optionalRecordF = (OptionalRecordF) KoinAndroidHelper.readParcelable(parcel, header, OptionalRecordF.CREATOR);
                            break;
                        case 5:
                            optionalRecordU = (OptionalRecordU) KoinAndroidHelper.readParcelable(parcel, header, OptionalRecordU.CREATOR);
                            break;
                        case 6:
                            optionalRecordI = (OptionalRecordI) KoinAndroidHelper.readParcelable(parcel, header, OptionalRecordI.CREATOR);
                            break;
                        case 7:
                            optionalRecordJ = (OptionalRecordJ) KoinAndroidHelper.readParcelable(parcel, header, OptionalRecordJ.CREATOR);
                            break;
                        case 8:
                            boolRecord = (BoolRecord) KoinAndroidHelper.readParcelable(parcel, header, BoolRecord.CREATOR);
                            break;
                        case 9:
                            optionalRecordK = (OptionalRecordK) KoinAndroidHelper.readParcelable(parcel, header, OptionalRecordK.CREATOR);
                            break;
                        case 10:
                            extraItem = (ExtraItem) KoinAndroidHelper.readParcelable(parcel, header, ExtraItem.CREATOR);
                            break;
                        case 11:
                            optionalRecordL = (OptionalRecordL) KoinAndroidHelper.readParcelable(parcel, header, OptionalRecordL.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Arguments follow the field ids 2 through 11 in order. Any nested record absent
                // from the parcel is passed as null.
                return new LargeRecord(stringRecord, itemList, optionalRecordF, optionalRecordU, optionalRecordI, optionalRecordJ, boolRecord, optionalRecordK, extraItem, optionalRecordL);
            }
            // Same single-boolean layout as kind 15 but produces a BoolFlag. When field 1 is
            // absent the flag stays false.
            case 3: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new BoolFlag(flag);
            }
            case 4: {
                // Both arrays default to null, so ByteArrayPair receives null for any byte array
                // field not present.
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 2:
                            secondBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new ByteArrayPair(firstBytes, secondBytes);
            }
            case 5: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                byte[] bytes = null;
                boolean flag = false;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        case 2:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Argument order differs from field order: the bytes from field 2 are passed
                // before the flag from field 1.
                return new ByteFlagPair(bytes, flag);
            }
            case 6: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                byte[] fourthBytes = null;
                byte[] fifthBytes = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    // Ids 2 to 6 map to the first through fifth arrays in order. Id 1 and ids
                    // above 6 are skipped.
                    switch ((char) header) {
                        case 2:
                            firstBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 3:
                            secondBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 4:
                            thirdBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 5:
                            fourthBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 6:
                            fifthBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new ByteArrayQuintet(firstBytes, secondBytes, thirdBytes, fourthBytes, fifthBytes);
            }
            case 7: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                String[] strings = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 3:
                            secondBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 4:
                            thirdBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 5:
                            // Read the string array, then jump past the declared field length
                            int length = KoinAndroidHelper.readFieldSize(header, parcel);
                            int start = parcel.dataPosition();
                            // A declared length of zero reads nothing and leaves strings null. The
                            // position needs no adjustment because start plus zero is the current
                            // position.
                            if (length != 0) {
                                strings = parcel.createStringArray();
                                // Moving to start plus length puts the next header read at the
                                // field's end, whatever createStringArray consumed. With start at
                                // 100 and length 24, the next header is read at 124.
                                parcel.setDataPosition(start + length);
                            } else {
                                strings = null;
                            }
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // The three byte arrays come from fields 2, 3 and 4 and the string array from
                // field 5; any absent one is passed as null.
                return new BytesStringsRecord(firstBytes, secondBytes, thirdBytes, strings);
            }
            case 8: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String text = null;
                int secondValue = 0;
                int firstValue = 0;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstValue = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 3:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 4:
                            secondValue = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Arguments are field 2, field 3 and field 4 in that order, even though
                // secondValue is declared before firstValue. Missing int fields arrive as zero.
                return new IntStringIntRecord(firstValue, text, secondValue);
            }
            case 9: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String firstText = null;
                String secondText = null;
                // Held as a boxed Boolean so that an absent field 3 reaches the constructor as
                // null rather than false.
                Boolean flag = null;
                String thirdText = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            flag = KoinAndroidHelper.readBooleanObject(header, parcel);
                            break;
                        case 4:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 5:
                            thirdText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // The three strings from fields 2, 4 and 5 are passed before the Boolean from
                // field 3, so argument order is not field order.
                return new StringTripleFlag(firstText, secondText, thirdText, flag);
            }
            case 10: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                Uri uri = null;
                byte[] bytes = null;
                AddressBundle addressBundle = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            addressBundle = (AddressBundle) KoinAndroidHelper.readParcelable(parcel, header, AddressBundle.CREATOR);
                            break;
                        case 3:
                            // The Uri is decoded by the platform's Uri.CREATOR through the same
                            // readParcelable helper used for this package's own types.
                            uri = (Uri) KoinAndroidHelper.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Arguments are field 2 (the AddressBundle), field 3 (the Uri) and field 4 (the
                // bytes), in field order rather than declaration order.
                return new UriBytesRecord(addressBundle, uri, bytes);
            }
            // Same layout as kind 10 except that field 2 holds an ItemBundle and the result is a
            // UriRecord.
            case 11: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                Uri uri = null;
                byte[] bytes = null;
                ItemBundle itemBundle = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            itemBundle = (ItemBundle) KoinAndroidHelper.readParcelable(parcel, header, ItemBundle.CREATOR);
                            break;
                        case 3:
                            uri = (Uri) KoinAndroidHelper.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new UriRecord(itemBundle, uri, bytes);
            }
            case 12: {
                // No block header here: a single int is read and converted by
                // AlgorithmId.fromValue. createFromParcel declares no checked exceptions, so the
                // lookup failure is wrapped in a RuntimeException and propagates to the caller.
                size = parcel.readInt();
                try {
                    return AlgorithmId.fromValue(size);
                } catch (COSEAlgorithmIdentifier$UnsupportedAlgorithmIdentifierException e) {
                    throw new RuntimeException(e);
                }
            }
            case 13: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                // The long defaults to 0 and the three arrays to null when their fields are
                // absent.
                long longValue = 0;
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            longValue = KoinAndroidHelper.readLong(header, parcel);
                            break;
                        case 2:
                            firstBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 3:
                            secondBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 4:
                            thirdBytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new LongBytesRecord(longValue, firstBytes, secondBytes, thirdBytes);
            }
            case 14: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                ArrayList records = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Each list element is decoded by LongBytesRecord.CREATOR, the type
                            // that kind 13 of this creator also produces. If field 1 is missing,
                            // ItemList receives null rather than an empty list.
                            records = KoinAndroidHelper.readTypedList(parcel, header, LongBytesRecord.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new ItemList(records);
            }
            // Same single-boolean layout as kind 3 but produces a BoolRecord.
            case 15: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new BoolRecord(flag);
            }
            case 16: {
                // Like kind 12, this reads one bare int with no header.
                size = parcel.readInt();
                try {
                    return ErrorCodeValue.fromValue(size);
                } catch (ErrorCode$UnsupportedErrorCodeException e) {
                    // The lookup failure is wrapped in IllegalArgumentException rather than the
                    // plain RuntimeException used by kinds 12, 18 and 21. Both are unchecked, but
                    // a caller catching IllegalArgumentException catches only this kind.
                    throw new IllegalArgumentException(e);
                }
            }
            // Only field 2 is read; any other id, including 1, is skipped, and an absent field 2
            // gives a StringRecord holding null.
            case 17: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String text = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new StringRecord(text);
            }
            case 18: {
                // Reads one bare int and returns whatever ClientData.typeFromValue produces. The
                // matching newArray branch allocates ChannelIdType elements.
                size = parcel.readInt();
                try {
                    return ClientData.typeFromValue(size);
                } catch (ChannelIdValue$UnsupportedChannelIdValueTypeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 19: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String firstText = null;
                String secondText = null;
                int value = 0;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            value = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 3:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 4:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // The int from field 2 comes first, then the strings from fields 3 and 4.
                return new ClientData(value, firstText, secondText);
            }
            case 20: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String text = null;
                byte[] bytes = null;
                List<Transport> list = null;
                int value = 0;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 2:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 3:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 4:
                            // Transport elements are decoded by Transport.CREATOR from the fido
                            // common package.
                            list = KoinAndroidHelper.readTypedList(parcel, header, Transport.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Argument order is field 1, field 3, field 4, then field 2, so the byte array
                // from field 2 is passed last.
                return new RegistrationParamsPart(value, text, list, bytes);
            }
            case 21: {
                // Reads a bare string with no header. If ProtocolVersionValue.fromString throws
                // ProtocolVersion$UnsupportedProtocolException, it is rethrown wrapped in a
                // RuntimeException.
                String text = parcel.readString();
                try {
                    return ProtocolVersionValue.fromString(text);
                } catch (ProtocolVersion$UnsupportedProtocolException e) {
                    throw new RuntimeException(e);
                }
            }
            case 22: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                int value = 0;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 2:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 4:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Argument order is field 1, field 2, field 4, then field 3, so the byte array is
                // passed last.
                return new ResponseData(value, firstText, secondText, bytes);
            }
            case 23: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String text = null;
                ClientData clientData = null;
                ArrayList responses = null;
                ArrayList descriptors = null;
                Uri uri = null;
                // Integer and Double are boxed so that absent fields 2 and 3 reach the constructor
                // as null instead of zero.
                Double doubleValue = null;
                Integer integer = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            integer = KoinAndroidHelper.readIntegerObject(header, parcel);
                            break;
                        case 3:
                            doubleValue = KoinAndroidHelper.readDoubleObject(header, parcel);
                            break;
                        case 4:
                            uri = (Uri) KoinAndroidHelper.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            // Responses and descriptors are decoded by the CREATOR objects of
                            // ResponseData and DescriptorData, the types built by kinds 22 and 24.
                            responses = KoinAndroidHelper.readTypedList(parcel, header, ResponseData.CREATOR);
                            break;
                        case 6:
                            descriptors = KoinAndroidHelper.readTypedList(parcel, header, DescriptorData.CREATOR);
                            break;
                        case 7:
                            clientData = (ClientData) KoinAndroidHelper.readParcelable(parcel, header, ClientData.CREATOR);
                            break;
                        case 8:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Arguments follow field ids 2 through 8 in order. Both lists are raw ArrayList
                // values and stay null when absent.
                return new RegisterRequestParams(integer, doubleValue, uri, responses, descriptors, clientData, text);
            }
            case 24: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String secondText = null;
                String firstText = null;
                RegistrationParamsPart registrationParamsPart = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Field 2 nests a RegistrationParamsPart, decoded by that type's
                            // CREATOR, the same type kind 20 builds.
                            registrationParamsPart = (RegistrationParamsPart) KoinAndroidHelper.readParcelable(parcel, header, RegistrationParamsPart.CREATOR);
                            break;
                        case 3:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 4:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new DescriptorData(registrationParamsPart, firstText, secondText);
            }
            // Same layout as kind 23 except that field 5 is a byte array rather than a list of
            // responses; the result is a SignRequestParams.
            case 25: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                String text = null;
                ClientData clientData = null;
                byte[] byteList = null;
                ArrayList descriptors = null;
                Uri uri = null;
                Double doubleValue = null;
                Integer integer = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            integer = KoinAndroidHelper.readIntegerObject(header, parcel);
                            break;
                        case 3:
                            doubleValue = KoinAndroidHelper.readDoubleObject(header, parcel);
                            break;
                        case 4:
                            uri = (Uri) KoinAndroidHelper.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            byteList = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 6:
                            descriptors = KoinAndroidHelper.readTypedList(parcel, header, DescriptorData.CREATOR);
                            break;
                        case 7:
                            clientData = (ClientData) KoinAndroidHelper.readParcelable(parcel, header, ClientData.CREATOR);
                            break;
                        case 8:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Argument order follows field ids 2 through 8, with the field 5 byte array in the
                // slot where kind 23 passes its list.
                return new SignRequestParams(integer, doubleValue, uri, byteList, descriptors, clientData, text);
            }
            case 26: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                // This starts as an empty string, not null, so a ClientRecord built without field
                // 3 still gets a non-null first string. secondText keeps a null default.
                String firstText = "";
                String secondText = null;
                ArrayList entries = null;
                int value = 0;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Entries are decoded by zzbe.CREATOR into a raw ArrayList; the list
                            // stays null when field 1 is missing.
                            entries = KoinAndroidHelper.readTypedList(parcel, header, zzbe.CREATOR);
                            break;
                        case 2:
                            value = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 3:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 4:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                return new ClientRecord(entries, value, firstText, secondText);
            }
            case 27: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                long longValue = 0;
                // Fields 1, 2 and 4 have non-zero defaults (1, 1 and 1000) that are kept when
                // those fields are absent. The long defaults to 0 and the entry array to null.
                int fourthValue = 1000;
                int firstValue = 1;
                int secondValue = 1;
                LocationEntry[] locationEntries = null;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstValue = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 2:
                            secondValue = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 3:
                            longValue = KoinAndroidHelper.readLong(header, parcel);
                            break;
                        case 4:
                            fourthValue = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 5:
                            // readTypedArray is given LocationEntry.CREATOR, and its result is
                            // cast to LocationEntry[].
                            locationEntries = (LocationEntry[]) KoinAndroidHelper.readTypedArray(parcel, header, LocationEntry.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Built with the no-argument constructor and then filled by direct field
                // assignment. The mapping is field 1 to a, field 2 to b, field 3 to c, field 4 to
                // d and field 5 to e.
                LocationAvailability locationAvailability = new LocationAvailability();
                locationAvailability.d = fourthValue;
                locationAvailability.a = firstValue;
                locationAvailability.b = secondValue;
                locationAvailability.c = longValue;
                locationAvailability.e = locationEntries;
                return locationAvailability;
            }
            case 28: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                // Each local starts at a default that is kept when its field is absent: 102 for
                // field 1, 3600000 for field 2, 600000 for field 3, false for fields 4 and 9,
                // Long.MAX_VALUE for field 5, Integer.MAX_VALUE for field 6, and 0 for fields 7
                // and 8.
                long longInterval = 600000L;
                boolean flag = false;
                boolean secondFlag = false;
                float floatValue = 0.0F;
                long longLimit = Long.MAX_VALUE;
                long interval = 3600000L;
                long extraTime = 0L;
                int mode = 102;
                int count = Integer.MAX_VALUE;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            mode = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 2:
                            interval = KoinAndroidHelper.readLong(header, parcel);
                            break;
                        case 3:
                            longInterval = KoinAndroidHelper.readLong(header, parcel);
                            break;
                        case 4:
                            flag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        case 5:
                            longLimit = KoinAndroidHelper.readLong(header, parcel);
                            break;
                        case 6:
                            count = KoinAndroidHelper.readIntField(header, parcel);
                            break;
                        case 7:
                            // The float is read directly from the parcel after validateFieldSize
                            // is given 4, the same pattern kind 0 uses for its shorts.
                            KoinAndroidHelper.validateFieldSize(parcel, header, 4);
                            floatValue = parcel.readFloat();
                            break;
                        case 8:
                            extraTime = KoinAndroidHelper.readLong(header, parcel);
                            break;
                        case 9:
                            secondFlag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // Filled by direct assignment after the no-argument constructor. Fields 1 to 6 go
                // to a through f, and fields 7, 8 and 9 go to v, w and x.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.a = mode;
                locationRequest.b = interval;
                locationRequest.c = longInterval;
                locationRequest.d = flag;
                locationRequest.e = longLimit;
                locationRequest.f = count;
                locationRequest.v = floatValue;
                locationRequest.w = extraTime;
                locationRequest.x = secondFlag;
                return locationRequest;
            }
            // Handles every kind not matched above, so kind 29 or -1 both decode a LocationResult.
            default: {
                size = KoinAndroidHelper.readHeaderEnd(parcel);
                // The initial list is taken from LocationResult.b and is replaced only when field
                // 1 is present.
                List<Location> locations = LocationResult.b;
                while (parcel.dataPosition() < size) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            locations = KoinAndroidHelper.readTypedList(parcel, header, Location.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(size, parcel);
                // When field 1 is absent, the constructor receives the list taken from
                // LocationResult.b.
                return new LocationResult(locations);
            }
        }
    }

    /**
     * Returns an array of the given length whose element type matches what createFromParcel
     * produces for the same kind; every element starts null. A negative size throws
     * NegativeArraySizeException from the array allocation.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ShortPairData[size];
            case 1:
                return new CompositeData[size];
            case 2:
                return new LargeRecord[size];
            case 3:
                return new BoolFlag[size];
            case 4:
                return new ByteArrayPair[size];
            case 5:
                return new ByteFlagPair[size];
            case 6:
                return new ByteArrayQuintet[size];
            case 7:
                return new BytesStringsRecord[size];
            case 8:
                return new IntStringIntRecord[size];
            case 9:
                return new StringTripleFlag[size];
            case 10:
                return new UriBytesRecord[size];
            case 11:
                return new UriRecord[size];
            case 12:
                // Kind 12 arrays hold AlgorithmId, the type whose fromValue result
                // createFromParcel returns.
                return new AlgorithmId[size];
            case 13:
                return new LongBytesRecord[size];
            case 14:
                return new ItemList[size];
            case 15:
                return new BoolRecord[size];
            case 16:
                // Kind 16 arrays hold ErrorCodeValue, matching the lookup used in
                // createFromParcel.
                return new ErrorCodeValue[size];
            case 17:
                return new StringRecord[size];
            case 18:
                // Kind 18 arrays hold ChannelIdType, while createFromParcel returns the result of
                // ClientData.typeFromValue for this kind.
                return new ChannelIdType[size];
            case 19:
                return new ClientData[size];
            case 20:
                return new RegistrationParamsPart[size];
            case 21:
                // Kind 21 arrays hold ProtocolVersionValue, matching
                // ProtocolVersionValue.fromString.
                return new ProtocolVersionValue[size];
            case 22:
                return new ResponseData[size];
            case 23:
                return new RegisterRequestParams[size];
            case 24:
                return new DescriptorData[size];
            case 25:
                return new SignRequestParams[size];
            case 26:
                return new ClientRecord[size];
            case 27:
                return new LocationAvailability[size];
            case 28:
                return new LocationRequest[size];
            default:
                // Every kind outside 0 to 28 gets a LocationResult array, matching the default
                // branch of createFromParcel.
                return new LocationResult[size];
        }
    }
}
