/*
 * Carries one card transaction and converts it to and from kotlinx.serialization formats. The
 * nested $serializer singleton maps six wire element names to the fields, and Companion.serializer
 * hands it out. When decoding, it records which elements were read in a bitmask. The
 * bitmask-taking constructor then rejects the result unless all six were present. Encoding always
 * writes all six elements in index order.
 */
package com.lorratix.myxdu.model.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class CardHistoryDetail {
    /**
     * Static entry point whose serializer method returns the shared $serializer; the
     * DefaultConstructorMarker overload only delegates to the no-argument constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Wire names by index: place "toname" (0), date "jdate" (1), time "time" (2), amount "xfje"
     * (3), accountType "acctype" (4), operation "type" (5).
     */
    public final String place;
    public final String date;
    public final String time;
    public final double amount;
    public final String accountType;
    public final String operation;

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<CardHistoryDetail> serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class $serializer implements GeneratedSerializer<CardHistoryDetail> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // INSTANCE is declared above this block, so it is already built when it is passed
            // here; reordering these static initialisers would hand the descriptor a null
            // serializer.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.lorratix.myxdu.model.network.CardHistoryDetail", INSTANCE, 6);
            // The false flag marks each element as required, so a missing one fails the
            // constructor check instead of taking a default.
            pluginGeneratedSerialDescriptor.addElement("toname", false);
            pluginGeneratedSerialDescriptor.addElement("jdate", false);
            pluginGeneratedSerialDescriptor.addElement("time", false);
            pluginGeneratedSerialDescriptor.addElement("xfje", false);
            pluginGeneratedSerialDescriptor.addElement("acctype", false);
            pluginGeneratedSerialDescriptor.addElement("type", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Position i must match descriptor index i; only index 3, the amount, uses the double
            // serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, DoubleSerializer.INSTANCE, stringSerializer, stringSerializer};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public CardHistoryDetail deserialize(Decoder decoder) {
            String place;
            String date;
            String time;
            double amount;
            String accountType;
            String operation;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder structDecoder = decoder.beginStructure(descriptor2);
            // When the format promises every element in declaration order, each one is read by
            // index directly, and seen is set to 63, which has all six low bits set.
            if (structDecoder.decodeSequentially()) {
                place = structDecoder.decodeStringElement(descriptor2, 0);
                date = structDecoder.decodeStringElement(descriptor2, 1);
                time = structDecoder.decodeStringElement(descriptor2, 2);
                amount = structDecoder.decodeDoubleElement(descriptor2, 3);
                accountType = structDecoder.decodeStringElement(descriptor2, 4);
                operation = structDecoder.decodeStringElement(descriptor2, 5);
                seen = 63;
            } else {
                boolean reading = true;
                place = null;
                date = null;
                time = null;
                amount = 0.0d;
                accountType = null;
                operation = null;
                seen = 0;
                // Otherwise elements may arrive in any order. decodeElementIndex returns -1 when
                // the structure ends, and each case sets bit 1 << index. Reading only toname, xfje
                // and type, for example, leaves seen = 1|8|32 = 41.
                while (reading) {
                    int index = structDecoder.decodeElementIndex(descriptor2);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            place = structDecoder.decodeStringElement(descriptor2, 0);
                            seen |= 1;
                            break;
                        case 1:
                            date = structDecoder.decodeStringElement(descriptor2, 1);
                            seen |= 2;
                            break;
                        case 2:
                            time = structDecoder.decodeStringElement(descriptor2, 2);
                            seen |= 4;
                            break;
                        case 3:
                            amount = structDecoder.decodeDoubleElement(descriptor2, 3);
                            seen |= 8;
                            break;
                        case 4:
                            accountType = structDecoder.decodeStringElement(descriptor2, 4);
                            seen |= 16;
                            break;
                        case 5:
                            operation = structDecoder.decodeStringElement(descriptor2, 5);
                            seen |= 32;
                            break;
                        default:
                            // An index outside 0..5 aborts decoding.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Called after the last element so the decoder can close the structure before the
            // object is built.
            structDecoder.endStructure(descriptor2);
            // Elements never read stay null or 0.0 here; the constructor's mask check rejects
            // them.
            return new CardHistoryDetail(seen, place, date, time, amount, accountType, operation);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, CardHistoryDetail cardHistoryDetail) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cardHistoryDetail, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // No element is optional, so every field is written unconditionally in the same index
            // order the descriptor declares.
            output.encodeStringElement(descriptor2, 0, cardHistoryDetail.place);
            output.encodeStringElement(descriptor2, 1, cardHistoryDetail.date);
            output.encodeStringElement(descriptor2, 2, cardHistoryDetail.time);
            output.encodeDoubleElement(descriptor2, 3, cardHistoryDetail.amount);
            output.encodeStringElement(descriptor2, 4, cardHistoryDetail.accountType);
            output.encodeStringElement(descriptor2, 5, cardHistoryDetail.operation);
            output.endStructure(descriptor2);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so an empty array is returned.
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer, kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public CardHistoryDetail(int seen, String place, String date, String time, double amount, String accountType, String operation) {
        // The seen mask must contain all six bits. With seen = 41, 63 - 41 = 22 = 2+4+16, so the
        // exception reports jdate, time and acctype as missing.
        if (63 != (seen & 63)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 63, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this line is never reached; it only stops the
            // compiler requiring the fields to be assigned.
            throw null;
        }
        this.place = place;
        this.date = date;
        this.time = time;
        this.amount = amount;
        this.accountType = accountType;
        this.operation = operation;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardHistoryDetail)) {
            return false;
        }
        CardHistoryDetail cardHistoryDetail = (CardHistoryDetail) obj;
        // The amount is compared through Double.equals, so NaN equals NaN while 0.0 and -0.0
        // differ, matching the bit-based hash below.
        return Intrinsics.areEqual(this.place, cardHistoryDetail.place) && Intrinsics.areEqual(this.date, cardHistoryDetail.date) && Intrinsics.areEqual(this.time, cardHistoryDetail.time) && Intrinsics.areEqual((Object) Double.valueOf(this.amount), (Object) Double.valueOf(cardHistoryDetail.amount)) && Intrinsics.areEqual(this.accountType, cardHistoryDetail.accountType) && Intrinsics.areEqual(this.operation, cardHistoryDetail.operation);
    }

    public int hashCode() {
        // The four string fields are dereferenced without null checks; the deserializer always
        // fills them from decodeStringElement.
        int result = this.place.hashCode() * 31;
        result = (result + this.date.hashCode()) * 31;
        result = (result + this.time.hashCode()) * 31;
        // Folding the upper and lower 32 bits of the raw double gives the same value as
        // Double.hashCode.
        long amountBits = Double.doubleToLongBits(this.amount);
        result = ((result + (int) (amountBits ^ amountBits >>> 32)) * 31 + this.accountType.hashCode()) * 31;
        return this.operation.hashCode() + result;
    }

    public String toString() {
        return new StringBuilder("CardHistoryDetail(place=").append(this.place).append(", date=").append(this.date).append(", time=")
                .append(this.time).append(", amount=").append(this.amount).append(", accountType=").append(this.accountType).append(", operation=").append(this.operation)
                .append(')').toString();
    }
}
