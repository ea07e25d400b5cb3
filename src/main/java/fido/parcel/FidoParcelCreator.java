/*
 * Rebuilds FIDO request, response and option objects from an Android Parcel through one
 * Parcelable.Creator whose kind value picks which of thirty types it reads and constructs. Most
 * kinds read a framed object: KoinAndroidHelper.beginHeader yields an end position, a loop reads
 * one header int per field, dispatches on its low 16 bits as the field number, hands the whole
 * header to a typed reader, and sends unlisted numbers to skipUnknownField. After the loop,
 * finishHeader is called with that end position and the gathered values go to the target
 * constructor. Six kinds instead read one bare string and pass it to a static method on the target
 * type, rethrowing its checked exception unchecked. newArray maps each kind to an array of the
 * same type, so its switch and the one in createFromParcel must list identical kind-to-type pairs.
 */
package fido.parcel;

import common.HomeViewModelDefinition;
import common.CredentialsActionConstants;
import common.CredentialsAction;
import common.ResultExtras;
import common.TimedValue;

import parcel.TemperatureViewModelDefinition;
import parcel.FeatureFlagsProviderDefinition;
import parcel.InsightClickListener;
import parcel.LifecycleCallbackDefinition;
import parcel.OptionalFlagRecord;
import parcel.FirestoreServiceDefinition;
import parcel.LazyFactory;
import parcel.ContentListener;
import parcel.PeriodPhaseArgs;
import parcel.FocusDateNavArgs;
import parcel.OptionalByteArraysRecord;
import parcel.ProtocolVersion;
import parcel.OptionalBooleanRecord;
import parcel.BootstrapServiceDefinition;
import parcel.TransportEntry;
import parcel.StringIntegerEntry;
import parcel.ItemBundle;
import parcel.NamedStrings;
import parcel.LockViewModelDefinition;
import parcel.AttachmentValue;
import parcel.AttestationPreference;
import parcel.LargeRecord;
import parcel.CompositeData;
import parcel.ByteArrayQuintet;
import parcel.BytesStringsRecord;
import parcel.IntStringIntRecord;
import parcel.ExtraItem;
import parcel.CredentialRecord;
import parcel.AddressBundle;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.Attachment$UnsupportedAttachmentException;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference$UnsupportedAttestationConveyancePreferenceException;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType$UnsupportedPublicKeyCredTypeException;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement$UnsupportedResidentKeyRequirementException;
import com.google.android.gms.fido.fido2.api.common.TokenBinding$UnsupportedTokenBindingStatusException;
import com.google.android.gms.fido.fido2.api.common.zzax;

import java.util.ArrayList;

import util.KoinAndroidHelper;

/**
 * One class stands in for many creators; each instance is fixed to one target type for its whole
 * life because kind is final and both methods switch on it.
 */
public final class FidoParcelCreator implements Parcelable.Creator {

    /**
     * Values 0 to 28 each select one target type; every other value, negatives included, reaches
     * the default branch of both switches, so such an instance reads a bare string and builds an
     * AttestationPreference, and newArray makes AttestationPreference arrays.
     */
    public final int kind;

    /**
     * No range check is made here, so an out-of-range kind is accepted and quietly behaves as the
     * default kind described on the field.
     */
    public FidoParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Reading starts at the parcel's current data position and leaves it just past the object.
     * Across every framed kind, a field that never appears keeps its starting value (0, false, -1
     * or null as declared), and a field number seen twice is read twice with the later value
     * winning, because each case just overwrites its local variable.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Each case is self-contained and returns directly; no state is shared between cases or
        // kept between calls beyond the kind field.
        switch (this.kind) {
            case 0: {
                // The returned value marks where this object's fields stop; if it were 120, the
                // loop below would keep reading headers until the data position reaches 120.
                int end = KoinAndroidHelper.beginHeader(parcel);
                int number = 0;
                ArrayList entries = null;
                String text = null;
                // The loop trusts every reader and skipper to move the position forward past
                // exactly one field; a field handler that consumed nothing would leave the
                // position unchanged and spin forever.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits, so a header of 0x00100003 lands
                    // in case 3; the upper bits play no part in dispatch but travel to the reader
                    // with the full header.
                    switch ((char) header) {
                        case 1:
                            number = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        case 2:
                            // Builds each list element through RegisterRequest.CREATOR, so the
                            // request read here nests whole RegisterRequest objects inside it.
                            entries = KoinAndroidHelper.readTypedList(parcel, header, RegisterRequest.CREATOR);
                            break;
                        case 3:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            // Skipping unknown numbers lets data carrying extra fields still
                            // parse; without it the next readInt would land inside that field's
                            // payload and misread it as a header.
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                // Runs only after the loop, with the same end value beginHeader returned, so that
                // position bounds all of this object's reading.
                KoinAndroidHelper.finishHeader(end, parcel);
                // Constructor order differs from field order: field 2, the list, is passed last
                // and field 3, the string, second.
                return new SignInRequest(number, text, entries);
            }
            // Same framing as kind 0 but with fields swapped: here field 2 is the string and field
            // 3 a list built through CredentialEntry.CREATOR.
            case 1: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                int number = 0;
                ArrayList entries = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        case 2:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            entries = KoinAndroidHelper.readTypedList(parcel, header, CredentialEntry.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Here constructor order matches field order 1, 2, 3.
                return new RegisterRequest(number, text, entries);
            }
            // Field 2 is kept as raw bytes in a separate Parcel rather than decoded, and field 3
            // holds a nested SignInRequest.
            case 2: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                int number = 0;
                Parcel nestedParcel = null;
                SignInRequest signInRequest = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        case 2:
                            // copies the field's raw bytes into a parcel of its own
                            int size = KoinAndroidHelper.readNestedSize(header, parcel);
                            // The start is captured before anything else is read so the field's
                            // end can be computed as start plus size.
                            int start = parcel.dataPosition();
                            // A size of zero yields a null nested parcel, so an empty field and an
                            // absent field look the same to AuthenticatorExtras.
                            if (size == 0) {
                                nestedParcel = null;
                                break;
                            } else {
                                nestedParcel = Parcel.obtain();
                                // With start 40 and size 24, bytes 40 through 63 of the outer
                                // parcel are appended to the new one.
                                nestedParcel.appendFrom(parcel, start, size);
                                // The outer position is set explicitly to the first byte after the
                                // field, 64 in the example above, so the next header read begins
                                // there whatever appendFrom did with the source position. The
                                // obtained parcel is handed to the constructor and is not recycled
                                // in this method.
                                parcel.setDataPosition(start + size);
                                break;
                            }
                        case 3:
                            // The nested object is built through SignInRequest.CREATOR, so its own
                            // fields are parsed before control returns to this loop.
                            signInRequest = (SignInRequest) KoinAndroidHelper.readParcelable(parcel, header, SignInRequest.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Constructor order matches field order: number, nested parcel, sign-in request.
                return new AuthenticatorExtras(number, nestedParcel, signInRequest);
            }
            // Field 2 is an int while field 3 is a PendingIntent rebuilt through the platform's
            // PendingIntent.CREATOR.
            case 3: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                int firstNumber = 0;
                PendingIntent pendingIntent = null;
                String text = null;
                int secondNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstNumber = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        case 2:
                            secondNumber = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) KoinAndroidHelper.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field order: the ints from fields 1 and 2, the PendingIntent
                // from 3, the string from 4.
                return new ResultExtras(firstNumber, secondNumber, pendingIntent, text);
            }
            case 4: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                int number = 0;
                // Unlike the other numeric defaults in this method, the long starts at -1, so a
                // parcel without field 3 gives TimedValue a value of -1 rather than 0.
                long value = -1L;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 2:
                            number = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        case 3:
                            value = KoinAndroidHelper.readLong(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // The long from field 3 is passed second and the int from field 2 last, so the
                // argument order does not follow field numbering.
                return new TimedValue(text, value, number);
            }
            // Six fields: a string, a binder and four booleans; each boolean is false when its
            // field is missing.
            case 5: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                IBinder binder = null;
                String text = null;
                boolean fourthFlag = false;
                boolean thirdFlag = false;
                boolean secondFlag = false;
                boolean firstFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 2:
                            firstFlag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        case 4:
                            // Field 4 carries an IBinder, so this object holds a live binder
                            // reference rather than plain data.
                            binder = KoinAndroidHelper.readIBinder(header, parcel);
                            break;
                        case 5:
                            thirdFlag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        case 6:
                            fourthFlag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field numbers 1 to 6 in order.
                return new HomeViewModelDefinition(text, firstFlag, secondFlag, binder, thirdFlag, fourthFlag);
            }
            // Field 1 is a boolean, fields 2 to 4 a string and two ints.
            case 6: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String text = null;
                int firstNumber = 0;
                boolean flag = false;
                int secondNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        case 2:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            firstNumber = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        case 4:
                            secondNumber = KoinAndroidHelper.readInt(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // The boolean read from field 1 is passed last, after the string and the two ints.
                return new CredentialsActionConstants(text, firstNumber, secondNumber, flag);
            }
            // Four fields: a string, an IBinder and two booleans, numbered 1 to 4.
            case 7: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String text = null;
                IBinder binder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 2:
                            binder = KoinAndroidHelper.readIBinder(header, parcel);
                            break;
                        case 3:
                            firstFlag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        case 4:
                            secondFlag = KoinAndroidHelper.readBoolean(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field order 1 to 4.
                return new CredentialsAction(text, binder, firstFlag, secondFlag);
            }
            // No header framing here: the whole object is one string read straight from the
            // current position, so there is no end position, no skipping and no finishHeader call.
            case 8: {
                String text = parcel.readString();
                try {
                    // The catch clause shows this static call can throw the FIDO2 library's
                    // unsupported-attachment exception for a string it does not accept.
                    return AttachmentValue.a(text);
                } catch (Attachment$UnsupportedAttachmentException e) {
                    // createFromParcel cannot declare checked exceptions, so the library exception
                    // is wrapped unchecked and an unaccepted string aborts the whole unparcelling.
                    throw new RuntimeException(e);
                }
            }
            // Single-field kinds use an if in place of a switch: only field 1 is read, and any
            // other number, for example a header whose low 16 bits are 2, is skipped.
            case 9: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        flag = KoinAndroidHelper.readBoolean(header, parcel);
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // The boolean stays false when field 1 is missing.
                return new OptionalBooleanRecord(flag);
            }
            // The long defaults to 0 here, not -1 as in kind 4, so a missing field gives
            // ContentListener 0.
            case 10: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                long value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        value = KoinAndroidHelper.readLong(header, parcel);
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Only field 1 is consumed; all other fields go through skipUnknownField.
                return new ContentListener(value);
            }
            // Same one-boolean layout as kind 9, building a different type.
            case 11: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        flag = KoinAndroidHelper.readBoolean(header, parcel);
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                return new PeriodPhaseArgs(flag);
            }
            // Same one-boolean layout again, building ExtraItem.
            case 12: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        flag = KoinAndroidHelper.readBoolean(header, parcel);
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                return new ExtraItem(flag);
            }
            // One string in field 1; it stays null when the field is missing.
            case 13: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        text = KoinAndroidHelper.readString(header, parcel);
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                return new FocusDateNavArgs(text);
            }
            // Field 1 is an array of byte arrays read by hand, using the same size-and-start
            // bookkeeping as kind 2.
            case 14: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                byte[][] arrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        // A size of zero marks the field as null; a nonzero size covers a count
                        // int plus the arrays that follow it.
                        int size = KoinAndroidHelper.readNestedSize(header, parcel);
                        int start = parcel.dataPosition();
                        if (size != 0) {
                            // a count followed by that many byte arrays
                            int count = parcel.readInt();
                            // The count comes from the parcel itself; a count of 0 yields an empty
                            // outer array, so empty differs from a null field, while a negative
                            // count makes this allocation throw.
                            byte[][] values = new byte[count][];
                            for (int index = 0; index < count; index++) {
                                // Each element is read with Parcel.createByteArray, which may
                                // itself return null for an element written as null.
                                values[index] = parcel.createByteArray();
                            }
                            arrays = values;
                            // Jumps to start plus size after the element reads, so the position
                            // lands on the field's end even if the arrays took fewer bytes than
                            // the size stated.
                            parcel.setDataPosition(start + size);
                        } else {
                            // Resets to null, so a later zero-size occurrence of field 1 clears an
                            // earlier one.
                            arrays = null;
                        }
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                return new OptionalByteArraysRecord(arrays);
            }
            // Field numbers start at 2; a field 1, like any other unlisted number, falls to
            // skipUnknownField.
            case 15: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                NamedStrings namedStrings = null;
                TemperatureViewModelDefinition temperatureViewModelDefinition = null;
                byte[] bytes = null;
                ArrayList stringIntegerEntries = null;
                Double doubleValue = null;
                ArrayList transportEntries = null;
                BootstrapServiceDefinition bootstrapServiceDefinition = null;
                Integer integerValue = null;
                LifecycleCallbackDefinition lifecycleCallbackDefinition = null;
                String text = null;
                LargeRecord largeRecord = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Nested objects such as this one are read through their own CREATOR
                            // before the loop reads the next header.
                            namedStrings = (NamedStrings) KoinAndroidHelper.readParcelable(parcel, header, NamedStrings.CREATOR);
                            break;
                        case 3:
                            temperatureViewModelDefinition = (TemperatureViewModelDefinition) KoinAndroidHelper.readParcelable(parcel, header, TemperatureViewModelDefinition.CREATOR);
                            break;
                        case 4:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 5:
                            stringIntegerEntries = KoinAndroidHelper.readTypedList(parcel, header, StringIntegerEntry.CREATOR);
                            break;
                        case 6:
                            // Boxed Double and Integer values stay null when their fields are
                            // missing, so absence can be told apart from zero.
                            doubleValue = KoinAndroidHelper.readDouble(header, parcel);
                            break;
                        case 7:
                            // Each list element is a TransportEntry, the same type kind 17 builds.
                            transportEntries = KoinAndroidHelper.readTypedList(parcel, header, TransportEntry.CREATOR);
                            break;
                        case 8:
                            bootstrapServiceDefinition = (BootstrapServiceDefinition) KoinAndroidHelper.readParcelable(parcel, header, BootstrapServiceDefinition.CREATOR);
                            break;
                        case 9:
                            integerValue = KoinAndroidHelper.readInteger(header, parcel);
                            break;
                        case 10:
                            lifecycleCallbackDefinition = (LifecycleCallbackDefinition) KoinAndroidHelper.readParcelable(parcel, header, LifecycleCallbackDefinition.CREATOR);
                            break;
                        case 11:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 12:
                            largeRecord = (LargeRecord) KoinAndroidHelper.readParcelable(parcel, header, LargeRecord.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field numbers 2 to 12 in order.
                return new AddressBundle(namedStrings, temperatureViewModelDefinition, bytes, stringIntegerEntries, doubleValue, transportEntries, bootstrapServiceDefinition, integerValue, lifecycleCallbackDefinition, text, largeRecord);
            }
            // Eight fields numbered 1 to 8: three strings, a byte array and four nested records.
            case 16: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                BytesStringsRecord bytesStringsRecord = null;
                ByteArrayQuintet byteArrayQuintet = null;
                IntStringIntRecord intStringIntRecord = null;
                CompositeData compositeData = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 2:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 4:
                            // Each nested record here is read through its own CREATOR and left
                            // null when its field is absent.
                            bytesStringsRecord = (BytesStringsRecord) KoinAndroidHelper.readParcelable(parcel, header, BytesStringsRecord.CREATOR);
                            break;
                        case 5:
                            byteArrayQuintet = (ByteArrayQuintet) KoinAndroidHelper.readParcelable(parcel, header, ByteArrayQuintet.CREATOR);
                            break;
                        case 6:
                            intStringIntRecord = (IntStringIntRecord) KoinAndroidHelper.readParcelable(parcel, header, IntStringIntRecord.CREATOR);
                            break;
                        case 7:
                            compositeData = (CompositeData) KoinAndroidHelper.readParcelable(parcel, header, CompositeData.CREATOR);
                            break;
                        case 8:
                            thirdText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field numbers 1 to 8 in order.
                return new CredentialRecord(firstText, secondText, bytes, bytesStringsRecord, byteArrayQuintet, intStringIntRecord, compositeData, thirdText);
            }
            // Field 1 is not read; field 4 is a list built through the FIDO library's
            // Transport.CREATOR.
            case 17: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                byte[] bytes = null;
                String text = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 4:
                            transports = KoinAndroidHelper.readTypedList(parcel, header, Transport.CREATOR);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field numbers 2 to 4: string, bytes, transport list.
                return new TransportEntry(text, bytes, transports);
            }
            // A string in field 2 and a boxed Integer in field 3, null when missing.
            case 18: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String text = null;
                Integer integerValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            integerValue = KoinAndroidHelper.readInteger(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                return new StringIntegerEntry(text, integerValue);
            }
            // Nine fields numbered 2 to 10; the boxed Double, Integer and Long stay null when
            // absent.
            case 19: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                byte[] bytes = null;
                Double doubleValue = null;
                String firstText = null;
                ArrayList transportEntries = null;
                Integer integerValue = null;
                LifecycleCallbackDefinition lifecycleCallbackDefinition = null;
                String secondText = null;
                LargeRecord largeRecord = null;
                Long longValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 3:
                            doubleValue = KoinAndroidHelper.readDouble(header, parcel);
                            break;
                        case 4:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 5:
                            // Nests a list of TransportEntry, each built the way kind 17 does.
                            transportEntries = KoinAndroidHelper.readTypedList(parcel, header, TransportEntry.CREATOR);
                            break;
                        case 6:
                            integerValue = KoinAndroidHelper.readInteger(header, parcel);
                            break;
                        case 7:
                            lifecycleCallbackDefinition = (LifecycleCallbackDefinition) KoinAndroidHelper.readParcelable(parcel, header, LifecycleCallbackDefinition.CREATOR);
                            break;
                        case 8:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 9:
                            largeRecord = (LargeRecord) KoinAndroidHelper.readParcelable(parcel, header, LargeRecord.CREATOR);
                            break;
                        case 10:
                            // Read into a boxed Long, so a missing field 10 reaches the
                            // constructor as null, not 0.
                            longValue = KoinAndroidHelper.readLongObject(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field numbers 2 to 10 in order.
                return new ItemBundle(bytes, doubleValue, firstText, transportEntries, integerValue, lifecycleCallbackDefinition, secondText, largeRecord, longValue);
            }
            // Three strings in fields 2 to 4; field 1 is skipped like any other unlisted number.
            case 20: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 4:
                            thirdText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // Arguments follow field order 2, 3, 4.
                return new NamedStrings(firstText, secondText, thirdText);
            }
            // Another bare-string kind; the catch clause shows the call can reject a string with
            // the library's unsupported public-key-credential-type exception.
            case 21: {
                String text = parcel.readString();
                try {
                    return LockViewModelDefinition.a(text);
                } catch (PublicKeyCredentialType$UnsupportedPublicKeyCredTypeException e) {
                    // Wrapped unchecked for the same reason as kind 8.
                    throw new RuntimeException(e);
                }
            }
            // Byte array in field 2 and three strings in fields 3 to 5.
            case 22: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes = KoinAndroidHelper.readByteArray(header, parcel);
                            break;
                        case 3:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 4:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 5:
                            thirdText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // The bytes from field 2 are passed last, after the three strings.
                return new TemperatureViewModelDefinition(firstText, secondText, thirdText, bytes);
            }
            // Bare-string kind; the library exception caught here is the unsupported
            // resident-key-requirement one.
            case 23: {
                String text = parcel.readString();
                try {
                    // Only this bare-string kind replaces a null read with an empty string, so its
                    // static call never receives null.
                    if (text == null) {
                        text = "";
                    }
                    return FeatureFlagsProviderDefinition.a(text);
                } catch (ResidentKeyRequirement$UnsupportedResidentKeyRequirementException e) {
                    throw new RuntimeException(e);
                }
            }
            // Bare-string kind; the catch clause shows a rejected string surfaces as the library's
            // unsupported token-binding-status exception.
            case 24: {
                String text = parcel.readString();
                try {
                    return InsightClickListener.a(text);
                } catch (TokenBinding$UnsupportedTokenBindingStatusException e) {
                    throw new RuntimeException(e);
                }
            }
            // Two strings in fields 2 and 3, both null when missing.
            case 25: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            firstText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        case 3:
                            secondText = KoinAndroidHelper.readString(header, parcel);
                            break;
                        default:
                            KoinAndroidHelper.skipUnknownField(header, parcel);
                            break;
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                return new LifecycleCallbackDefinition(firstText, secondText);
            }
            // One boolean in field 1, false when absent.
            case 26: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        flag = KoinAndroidHelper.readBoolean(header, parcel);
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                return new OptionalFlagRecord(flag);
            }
            // Bare-string kind; a rejected string surfaces as the library's zzax exception and is
            // wrapped unchecked like the others.
            case 27: {
                String text = parcel.readString();
                try {
                    return ProtocolVersion.a(text);
                } catch (zzax e) {
                    throw new RuntimeException(e);
                }
            }
            // One field: a list whose elements are each built through LazyFactory.CREATOR.
            case 28: {
                int end = KoinAndroidHelper.beginHeader(parcel);
                ArrayList lazyFactories = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        KoinAndroidHelper.skipUnknownField(header, parcel);
                    } else {
                        lazyFactories = KoinAndroidHelper.readTypedList(parcel, header, LazyFactory.CREATOR);
                    }
                }
                KoinAndroidHelper.finishHeader(end, parcel);
                // The list stays null when field 1 is missing.
                return new FirestoreServiceDefinition(lazyFactories);
            }
            // Reached for every kind not listed above, so any value outside 0 to 28 reads a bare
            // string and tries to build an AttestationPreference, failing with the library's
            // unsupported-attestation-conveyance-preference exception if the string is not
            // accepted.
            default: {
                String text = parcel.readString();
                try {
                    return AttestationPreference.a(text);
                } catch (AttestationConveyancePreference$UnsupportedAttestationConveyancePreferenceException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Every element of the returned array is null; a negative size makes the allocation throw
     * NegativeArraySizeException.
     */
    @Override
    public Object[] newArray(int size) {
        // Each case must name the same type that the matching case of createFromParcel builds, or
        // an array could not hold the objects this creator produces.
        switch (this.kind) {
            case 0:
                return new SignInRequest[size];
            case 1:
                return new RegisterRequest[size];
            case 2:
                return new AuthenticatorExtras[size];
            case 3:
                return new ResultExtras[size];
            case 4:
                return new TimedValue[size];
            case 5:
                return new HomeViewModelDefinition[size];
            case 6:
                return new CredentialsActionConstants[size];
            case 7:
                return new CredentialsAction[size];
            case 8:
                return new AttachmentValue[size];
            case 9:
                return new OptionalBooleanRecord[size];
            case 10:
                return new ContentListener[size];
            case 11:
                return new PeriodPhaseArgs[size];
            case 12:
                return new ExtraItem[size];
            case 13:
                return new FocusDateNavArgs[size];
            case 14:
                return new OptionalByteArraysRecord[size];
            case 15:
                return new AddressBundle[size];
            case 16:
                return new CredentialRecord[size];
            case 17:
                return new TransportEntry[size];
            case 18:
                return new StringIntegerEntry[size];
            case 19:
                return new ItemBundle[size];
            case 20:
                return new NamedStrings[size];
            case 21:
                return new LockViewModelDefinition[size];
            case 22:
                return new TemperatureViewModelDefinition[size];
            case 23:
                return new FeatureFlagsProviderDefinition[size];
            case 24:
                return new InsightClickListener[size];
            case 25:
                return new LifecycleCallbackDefinition[size];
            case 26:
                return new OptionalFlagRecord[size];
            case 27:
                return new ProtocolVersion[size];
            case 28:
                return new FirestoreServiceDefinition[size];
            // Mirrors the default of createFromParcel, so out-of-range kinds get
            // AttestationPreference arrays.
            default:
                return new AttestationPreference[size];
        }
    }
}
