/*
 * Wraps one optional, nullable total and converts it to and from kotlinx.serialization formats
 * under a single element name. Unlike CardHistoryDetail, the element is optional. An absent or
 * null element decodes to a null total, and encoding skips a null total unless the encoder asks
 * for defaults. The bitmask-taking constructor uses bit 0 to tell a decoded value from an absent
 * one.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class CardHistorySum {
    public static final Companion Companion = new Companion(null);
    /**
     * Null when the element was absent, explicitly null, or the no-argument constructor was used.
     */
    public final Double total;

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<CardHistorySum> serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class $serializer implements GeneratedSerializer<CardHistorySum> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.lorratix.myxdu.model.network.CardHistorySum", INSTANCE, 1);
            // The true flag marks the element optional, so decoding never fails for its absence.
            pluginGeneratedSerialDescriptor.addElement("消费", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            // The nullable wrapper lets an explicit null on the wire decode instead of failing.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public CardHistorySum deserialize(Decoder decoder) {
            Double value;
            int seen;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder structDecoder = decoder.beginStructure(descriptor2);
            if (structDecoder.decodeSequentially()) {
                // The sequential path reads the single element once, with no earlier value to pass
                // along.
                value = structDecoder.decodeNullableSerializableElement(descriptor2, 0, DoubleSerializer.INSTANCE, null);
                seen = 1;
            } else {
                boolean reading = true;
                int readMask = 0;
                value = null;
                while (reading) {
                    int index = structDecoder.decodeElementIndex(descriptor2);
                    if (index == -1) {
                        reading = false;
                    } else {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // The value read so far is passed as the previous value, and reading again
                        // sets the same bit, so seen stays 0 or 1.
                        value = structDecoder.decodeNullableSerializableElement(descriptor2, 0, DoubleSerializer.INSTANCE, value);
                        readMask |= 1;
                    }
                }
                // This is 0 if the element never appeared, which makes the constructor fall back
                // to null.
                seen = readMask;
            }
            structDecoder.endStructure(descriptor2);
            return new CardHistorySum(seen, value);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, CardHistorySum cardHistorySum) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(cardHistorySum, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor2);
            // The optional field is written when defaults are encoded or it holds a value.
            if (output.shouldEncodeElementDefault(descriptor2, 0) || cardHistorySum.total != null) {
                output.encodeNullableSerializableElement(descriptor2, 0, DoubleSerializer.INSTANCE, cardHistorySum.total);
            }
            output.endStructure(descriptor2);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer, kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Gives the same state as decoding input without the element.
     */
    public CardHistorySum() {
        this.total = null;
    }

    public CardHistorySum(int seen, Double total) {
        // The required-element mask is 0 because the only element is optional, so this check
        // cannot fail for any seen value.
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // With bit 0 clear the argument is ignored; seen = 0 yields a null total even if a
        // non-null Double was passed.
        if ((seen & 1) == 0) {
            this.total = null;
        } else {
            this.total = total;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal when both totals are null or Double.equals holds between them.
        return (obj instanceof CardHistorySum) && Intrinsics.areEqual(this.total, ((CardHistorySum) obj).total);
    }

    public int hashCode() {
        Double d = this.total;
        if (d == null) {
            // A null total hashes to 0; any other total uses Double.hashCode.
            return 0;
        }
        return d.hashCode();
    }

    public String toString() {
        // The total is labelled "expense" in the text, and null prints as "null".
        return new StringBuilder("CardHistorySum(expense=").append(this.total).append(')').toString();
    }
}
