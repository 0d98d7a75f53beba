package com.sy277.gsonextra

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.ToNumberPolicy
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.math.BigDecimal

/**
 * The app's shared Gson. It reads the loose JSON the servers send without failing the whole
 * response over one field:
 * - numbers may come as strings ("12", "1.5", "" or " "), booleans as 0/1 or "true"/"1", strings as
 *   numbers or booleans;
 * - a value of the wrong shape (an empty `[]` or `""` where an object is declared, an object where
 *   a list is declared, an object or list where a number or string is declared) is skipped and
 *   the field keeps its default;
 * - untyped numbers (in `Object` or `Map` values) stay whole numbers when they are whole, so a
 *   response written back with toJson and read again keeps `12` rather than `12.0`.
 */
object GsonFactory {

    private val singleton: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(TolerantAdapterFactory)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
    }

    @JvmStatic
    fun getSingletonGson(): Gson = singleton

    private object TolerantAdapterFactory : TypeAdapterFactory {

        @Suppress("UNCHECKED_CAST")
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            val raw = type.rawType
            return when (raw) {
                Int::class.javaPrimitiveType, Int::class.javaObjectType ->
                    NumberAdapter { it.toInt() } as TypeAdapter<T>
                Long::class.javaPrimitiveType, Long::class.javaObjectType ->
                    NumberAdapter { it.toLong() } as TypeAdapter<T>
                Short::class.javaPrimitiveType, Short::class.javaObjectType ->
                    NumberAdapter { it.toShort() } as TypeAdapter<T>
                Byte::class.javaPrimitiveType, Byte::class.javaObjectType ->
                    NumberAdapter { it.toByte() } as TypeAdapter<T>
                Double::class.javaPrimitiveType, Double::class.javaObjectType ->
                    NumberAdapter { it.toDouble() } as TypeAdapter<T>
                Float::class.javaPrimitiveType, Float::class.javaObjectType ->
                    NumberAdapter { it.toFloat() } as TypeAdapter<T>
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType ->
                    BooleanAdapter as TypeAdapter<T>
                String::class.java -> StringAdapter as TypeAdapter<T>
                else -> {
                    val expected = expectedToken(raw) ?: return null
                    ShapeCheckedAdapter(gson.getDelegateAdapter(this, type), expected)
                }
            }
        }

        /**
         * The token a value of [raw] must start with, or null for types read as they are (JSON
         * trees, `Object`, enums and the platform's own value types).
         */
        private fun expectedToken(raw: Class<*>): JsonToken? = when {
            raw.isArray || Collection::class.java.isAssignableFrom(raw) -> JsonToken.BEGIN_ARRAY
            Map::class.java.isAssignableFrom(raw) -> JsonToken.BEGIN_OBJECT
            raw == Any::class.java || raw.isEnum || raw.isPrimitive -> null
            JsonElement::class.java.isAssignableFrom(raw) -> null
            raw.name.startsWith("java.") || raw.name.startsWith("javax.") ||
                raw.name.startsWith("kotlin.") || raw.name.startsWith("android.") -> null
            else -> JsonToken.BEGIN_OBJECT
        }
    }

    /**
     * Reads a number from a number, a string or a boolean (1/0); anything else, a blank string or
     * text that is no number reads as null, which leaves a primitive field at its default.
     */
    private class NumberAdapter<N : Number>(private val convert: (BigDecimal) -> N) :
        TypeAdapter<N>() {

        override fun write(out: JsonWriter, value: N?) {
            out.value(value)
        }

        override fun read(reader: JsonReader): N? {
            return when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                JsonToken.NUMBER, JsonToken.STRING -> {
                    val text = reader.nextString().trim()
                    if (text.isEmpty()) {
                        null
                    } else {
                        try {
                            convert(BigDecimal(text))
                        } catch (e: NumberFormatException) {
                            null
                        }
                    }
                }
                JsonToken.BOOLEAN -> convert(if (reader.nextBoolean()) BigDecimal.ONE else BigDecimal.ZERO)
                else -> {
                    reader.skipValue()
                    null
                }
            }
        }
    }

    /**
     * Reads true from `true`, a non-zero number, or the strings "true" (any case) and "1"; other
     * strings and numbers read as false, objects and lists as null.
     */
    private object BooleanAdapter : TypeAdapter<Boolean>() {

        override fun write(out: JsonWriter, value: Boolean?) {
            out.value(value)
        }

        override fun read(reader: JsonReader): Boolean? {
            return when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                JsonToken.BOOLEAN -> reader.nextBoolean()
                JsonToken.NUMBER -> {
                    val text = reader.nextString()
                    try {
                        BigDecimal(text).signum() != 0
                    } catch (e: NumberFormatException) {
                        false
                    }
                }
                JsonToken.STRING -> {
                    val text = reader.nextString().trim()
                    text.equals("true", ignoreCase = true) || text == "1"
                }
                else -> {
                    reader.skipValue()
                    null
                }
            }
        }
    }

    /**
     * Reads a string from a string, number or boolean (as written in the JSON); an object or list
     * reads as null.
     */
    private object StringAdapter : TypeAdapter<String>() {

        override fun write(out: JsonWriter, value: String?) {
            out.value(value)
        }

        override fun read(reader: JsonReader): String? {
            return when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
                JsonToken.BOOLEAN -> reader.nextBoolean().toString()
                else -> {
                    reader.skipValue()
                    null
                }
            }
        }
    }

    /**
     * Hands the value to Gson's own adapter when it has the [expected] shape; any other value is
     * skipped and reads as null.
     */
    private class ShapeCheckedAdapter<T>(
        private val delegate: TypeAdapter<T>,
        private val expected: JsonToken,
    ) : TypeAdapter<T>() {

        override fun write(out: JsonWriter, value: T?) {
            delegate.write(out, value)
        }

        override fun read(reader: JsonReader): T? {
            val token = reader.peek()
            if (token == expected || token == JsonToken.NULL) {
                return delegate.read(reader)
            }
            reader.skipValue()
            return null
        }
    }
}
