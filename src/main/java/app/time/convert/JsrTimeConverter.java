/*
 * Wraps many conversions in one Function, and the integer given at construction picks which one
 * runs. Each call to apply casts its argument to the type that case needs and returns the
 * converted value, so passing the wrong type throws ClassCastException.
 */
package app.time.convert;

import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.fasterxml.jackson.datatype.jsr310.deser.InstantDeserializer;
import com.fasterxml.jackson.datatype.jsr310.util.DurationUnitConverter;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.function.Function;

public final class JsrTimeConverter implements Function {
	/**
	 * Set once and never changed, so an instance always runs the same branch of apply.
	 */
	public final int kind;

	public JsrTimeConverter(int i) {
		this.kind = i;
	}

	@Override // java.util.function.Function
	public final Object apply(Object obj) {
		// Cases 10 to 16 and the default all read a Duration. Any kind outside 0 to 16, including
		// a negative one, falls to the default and returns whole days.
		switch (this.kind) {
			case 0:
				return ((AnnotatedMethod) obj).getFullName();
			case 1:
				// Throws DateTimeException when the accessor cannot supply an instant. The same
				// holds for the OffsetDateTime and ZonedDateTime cases.
				return Instant.from((TemporalAccessor) obj);
			case 2:
				return InstantDeserializer.f((InstantDeserializer.FromIntegerArguments) obj);
			case 3:
				return InstantDeserializer.i((InstantDeserializer.FromDecimalArguments) obj);
			case 4:
				return OffsetDateTime.from((TemporalAccessor) obj);
			case 5:
				return InstantDeserializer.e((InstantDeserializer.FromIntegerArguments) obj);
			case 6:
				return InstantDeserializer.h((InstantDeserializer.FromDecimalArguments) obj);
			case 7:
				return ZonedDateTime.from((TemporalAccessor) obj);
			case 8:
				return InstantDeserializer.c((InstantDeserializer.FromIntegerArguments) obj);
			case 9:
				return InstantDeserializer.a((InstantDeserializer.FromDecimalArguments) obj);
			case 10:
				// toNanos throws ArithmeticException when the result does not fit in a long, which
				// is beyond about 292 years. getSeconds in case 13 never overflows.
				return Long.valueOf(((Duration) obj).toNanos());
			case 11:
				return DurationUnitConverter.a((Duration) obj);
			case 12:
				return Long.valueOf(((Duration) obj).toMillis());
			case 13:
				return Long.valueOf(((Duration) obj).getSeconds());
			case 14:
				return Long.valueOf(((Duration) obj).toMinutes());
			case 15:
				return Long.valueOf(((Duration) obj).toHours());
			case 16:
				return DurationUnitConverter.b((Duration) obj);
			default:
				return Long.valueOf(((Duration) obj).toDays());
		}
	}
}
