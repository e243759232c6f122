/*
 * Drives a swipe-to-dismiss drag on a SwipeDismissLayout and also holds static helpers for JSON,
 * annotations, FLAC frame headers, view styling and reflection. Each instance is bound to one
 * layout and one kind. Kinds 0, 1 and 5 move the content horizontally and kinds 2, 3 and 4 move it
 * vertically, so the range and clamp methods return 0 on the other axis. During a drag the clamp
 * methods bound the position and dispatchOffset turns it into progress. onViewReleased then picks
 * a settle target, and onScrollStateChanged dismisses once the view rests away from zero. Among
 * the static helpers, readMatchingEntry calls computeSectionSize, writeAnnotation calls
 * classToClassId, and buildPattern caches its result in cachedPattern.
 */
package app.bridge

import com.valnetec.cooking.R
import naming.ClassRef
import naming.QualifiedName
import naming.TypeRef
import androidx.media3.common.util.ParsableByteArray as ByteArrayBuffer
import media.MediaUtil
import period.ActivityContext
import period.DurationFormatBuilder
import period.FieldParser
import period.InspirationItem
import period.TextLiteral
import scope.EventScope
import app.ui.listeners2.AppUtils
import androidx.media3.extractor.FlacFrameReader.SampleNumberHolder as FrameSampleHolder
import androidx.media3.extractor.FlacStreamMetadata as RewardDelegate
import types.MapTypeSubstitution
import reflection.AccountViewModel
import reflection.BaseRecord
import reflection.FollowersViewModel
import reflection.SearchRequireFragment
import runtime.ReflectLookup
import runtime.TypeHandle
import descriptors.CacheResult
import navhost.ComposableDestination
import navhost.ComposableNavigator
import navhost.RouteTransitions
import collections.ArrayHelpers
import collections.CollectionUtils
import collections.CollectionUtils2
import collections.EmptyIterators
import collections.MapFactory
import model.MemberVisitor
import constants.ConstantTypes
import classids.ClassRefs
import builtins.BuiltinNames
import app.scope.PrimitiveKind
import mapping.PlatformClassMap
import literals.FieldRef
import app.render.AbstractValueEncoder
import theme.ContactSource
import util.DensityUtils
import files.FileBridge
import typing.TypeProjections
import logging.DebugLogger
import com.google.android.material.badge.BadgeDrawable as OverlayBadge
import screens.HostScreen
import launcher.ActivityLauncher
import json.JsonValueDecoder
import json.JsonValueEncoder
import encoding.ValueDecoder
import encoding.ValueEncoder
import campaigns.FlowData
import flow.FlowItem
import campaigns.FlowPage
import flow.PlaceholderType
import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import com.bumptech.glide.Glide
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.io.StringReader
import java.lang.annotation.Annotation
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.Arrays
import kotlin.jvm.functions.Function1

/**
 * Drag callback for [SwipeDismissLayout] (the direction is chosen by [kind]), plus
 * unrelated static helpers: JSON parsing, ASCII casing, keyboard show/hide, debug
 * logging, overlays, media and text binding, and reflection lookups.
 */
class UiJsonUtils(@JvmField val owner: SwipeDismissLayout, @JvmField val kind: Int) {
    /**
     * Horizontal drag range for kinds that never move sideways; it is always 0.
     */
    val fallbackX: Int
        get() = 0

    /**
     * Kinds 0, 1 and 5 let the content slide horizontally, so they expose the layout's full
     * horizontalRange. Every other kind gets fallbackX, which allows no horizontal travel.
     */
    fun getHorizontalRange(): Int {
        return when (kind) {
            0 -> owner.horizontalRange
            1 -> owner.horizontalRange
            5 -> owner.horizontalRange
            else -> fallbackX
        }
    }

    /**
     * Vertical counterpart of fallbackX, also fixed at 0, used by the horizontal kinds.
     */
    val fallbackY: Int
        get() = 0

    /**
     * Kinds 2, 3 and 4 are the vertical ones and report verticalRange; the rest return fallbackY.
     */
    fun getVerticalRange(): Int {
        return when (kind) {
            2 -> owner.verticalRange
            3 -> owner.verticalRange
            4 -> owner.verticalRange
            else -> fallbackY
        }
    }

    /**
     * Acts only when the drag state becomes 0. Every listener use is guarded by a null check and
     * casts the listener to ActivityLauncher.
     */
    fun onScrollStateChanged(state: Int) {
        val layout = owner
        val listener = layout.listener
        if (listener != null) {
            val screenState = ((listener as ActivityLauncher).host as HostScreen).state
        }
        if (state == 0) {
            // Vertical kinds measure the resting offset by top, all others by left.
            val offset = when (kind) {
                2, 3, 4 -> layout.contentView.top
                else -> layout.contentView.left
            }
            // A zero offset means the view came back to rest, so nothing is dismissed.
            if (offset == 0) {
                val idleListener = layout.listener
                if (idleListener != null) {
                    val screenState = ((idleListener as ActivityLauncher).host as HostScreen).state
                }
            } else {
                // A nonzero offset once the state is 0 means the view settled away from rest, so
                // the listener is asked to dismiss.
                val dismissListener = layout.listener
                if (dismissListener != null) {
                    (dismissListener as ActivityLauncher).dismiss()
                }
            }
        }
    }

    /**
     * Turns the content position into a progress value that is 1 at rest and falls toward 0 at
     * full travel. It reports the value to the listener when one is set, then passes it to
     * SwipeDismissLayout.applyProgress whether or not there is a listener. Example:
     * horizontalRange 1000 and left 250 give 1 - 250/1000 = 0.75.
     */
    fun dispatchOffset(left: Int, top: Int) {
        val layout = owner
        val progress = when (kind) {
            // clampHorizontal bounds kind 0 by 0 and horizontalRange, so left is expected to be
            // nonnegative and no abs is taken. Kinds 1 and 5 can go negative and use abs in the
            // else branch.
            0 -> 1.0f - left.toFloat() / layout.horizontalRange
            // The division is done in Float, so a range of 0 yields an infinite or NaN progress
            // instead of throwing.
            2, 3, 4 -> 1.0f - Math.abs(top).toFloat() / layout.verticalRange
            else -> 1.0f - Math.abs(left).toFloat() / layout.horizontalRange
        }
        val listener = layout.listener
        if (listener != null) {
            (listener as ActivityLauncher).onDragProgress(progress)
        }
        SwipeDismissLayout.applyProgress(layout, progress)
    }

    /**
     * Picks where the released content view settles, either back at 0 or at the full range on the
     * kind's axis. It then starts the settle through dragHelper and invalidates so the layout
     * redraws. A release counts as a fling when the velocity along the axis exceeds
     * config.velocityThreshold and the cross-axis velocity does not. Otherwise the position must
     * pass distanceThreshold times the layout's size.
     */
    fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float) {
        val layout = owner
        when (kind) {
            0 -> {
                val left = view.left
                // Example: width 1080 and distanceThreshold 0.5 give 540, so a slow rightward
                // release at left 600 dismisses and one at left 400 returns to 0.
                val threshold = (layout.width * layout.config.distanceThreshold).toInt()
                // A strong vertical velocity marks the gesture as mostly vertical and vetoes the
                // fling path, though the distance check can still succeed.
                val crossFling = Math.abs(yVelocity) > layout.config.velocityThreshold
                var target = 0
                if (xVelocity > 0.0f) {
                    if (Math.abs(xVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = layout.horizontalRange
                    } else if (left > threshold) {
                        target = layout.horizontalRange
                    }
                } else if (xVelocity == 0.0f && left > threshold) {
                    target = layout.horizontalRange
                }
                layout.dragHelper.settleCapturedViewAt(target, view.top)
                layout.invalidate()
            }

            // Mirror of kind 0 for leftward travel: the targets and thresholds are negated, so
            // left must drop below -threshold to dismiss.
            1 -> {
                val left = view.left
                val threshold = (layout.width * layout.config.distanceThreshold).toInt()
                val crossFling = Math.abs(yVelocity) > layout.config.velocityThreshold
                var target = 0
                if (xVelocity < 0.0f) {
                    if (Math.abs(xVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = -layout.horizontalRange
                    } else if (left < -threshold) {
                        target = -layout.horizontalRange
                    }
                } else if (xVelocity == 0.0f && left < -threshold) {
                    target = -layout.horizontalRange
                }
                layout.dragHelper.settleCapturedViewAt(target, view.top)
                layout.invalidate()
            }

            // Downward-only vertical case. It follows the same rules as kind 0 using top, height
            // and yVelocity, and keeps view.left as it is.
            2 -> {
                val top = view.top
                val threshold = (layout.height * layout.config.distanceThreshold).toInt()
                val crossFling = Math.abs(xVelocity) > layout.config.velocityThreshold
                var target = 0
                if (yVelocity > 0.0f) {
                    if (Math.abs(yVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = layout.verticalRange
                    } else if (top > threshold) {
                        target = layout.verticalRange
                    }
                } else if (yVelocity == 0.0f && top > threshold) {
                    target = layout.verticalRange
                }
                layout.dragHelper.settleCapturedViewAt(view.left, target)
                layout.invalidate()
            }

            // Upward-only mirror of kind 2, settling at -verticalRange.
            3 -> {
                val top = view.top
                val threshold = (layout.height * layout.config.distanceThreshold).toInt()
                val crossFling = Math.abs(xVelocity) > layout.config.velocityThreshold
                var target = 0
                if (yVelocity < 0.0f) {
                    if (Math.abs(yVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = -layout.verticalRange
                    } else if (top < -threshold) {
                        target = -layout.verticalRange
                    }
                } else if (yVelocity == 0.0f && top < -threshold) {
                    target = -layout.verticalRange
                }
                layout.dragHelper.settleCapturedViewAt(view.left, target)
                layout.invalidate()
            }

            // Two-way vertical kind: the sign of yVelocity picks the side. A zero velocity falls
            // back to comparing top against both +threshold and -threshold, so a release inside
            // that band returns to 0.
            4 -> {
                val top = view.top
                val threshold = (layout.height * layout.config.distanceThreshold).toInt()
                val crossFling = Math.abs(xVelocity) > layout.config.velocityThreshold
                var target = 0
                if (yVelocity > 0.0f) {
                    if (Math.abs(yVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = layout.verticalRange
                    } else if (top > threshold) {
                        target = layout.verticalRange
                    }
                } else if (yVelocity < 0.0f) {
                    if (Math.abs(yVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = -layout.verticalRange
                    } else if (top < -threshold) {
                        target = -layout.verticalRange
                    }
                } else if (top > threshold) {
                    target = layout.verticalRange
                } else if (top < -threshold) {
                    target = -layout.verticalRange
                }
                layout.dragHelper.settleCapturedViewAt(view.left, target)
                layout.invalidate()
            }

            else -> {
                // Reached by kind 5 and by any kind not listed above; it is the two-way horizontal
                // counterpart of kind 4.
                val left = view.left
                val threshold = (layout.width * layout.config.distanceThreshold).toInt()
                val crossFling = Math.abs(yVelocity) > layout.config.velocityThreshold
                var target = 0
                if (xVelocity > 0.0f) {
                    if (Math.abs(xVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = layout.horizontalRange
                    } else if (left > threshold) {
                        target = layout.horizontalRange
                    }
                } else if (xVelocity < 0.0f) {
                    if (Math.abs(xVelocity) > layout.config.velocityThreshold && !crossFling) {
                        target = -layout.horizontalRange
                    } else if (left < -threshold) {
                        target = -layout.horizontalRange
                    }
                } else if (left > threshold) {
                    target = layout.horizontalRange
                } else if (left < -threshold) {
                    target = -layout.horizontalRange
                }
                layout.dragHelper.settleCapturedViewAt(target, view.top)
                layout.invalidate()
            }
        }
    }

    /**
     * Only the layout's content view can be dragged. The match is by view id, so any other view
     * sharing that id would also be captured.
     */
    fun isCapturedView(view: View): Boolean {
        val layout = owner
        return view.id == layout.contentView.id
    }

    /**
     * Bounds are chosen per kind and passed to SwipeDismissLayout.clamp. Kind 0 uses 0 to range,
     * kind 1 uses -range to 0, and kind 5 uses -range to range; for example, a range of 800 gives
     * -800 to 0 for kind 1.
     */
    fun clampHorizontal(position: Int): Int {
        return when (kind) {
            0 -> SwipeDismissLayout.clamp(position, 0, owner.horizontalRange)
            1 -> SwipeDismissLayout.clamp(position, -owner.horizontalRange, 0)
            5 -> {
                val range = owner.horizontalRange
                SwipeDismissLayout.clamp(position, -range, range)
            }
            else -> fallbackClamp(position)
        }
    }

    /**
     * Vertical kinds use this, which pins the horizontal position at 0 whatever the drag proposes.
     */
    fun fallbackClamp(position: Int): Int {
        return 0
    }

    /**
     * Same scheme on the vertical axis: 0 to range for kind 2, -range to 0 for kind 3, and -range
     * to range for kind 4.
     */
    fun clampVertical(position: Int): Int {
        return when (kind) {
            2 -> SwipeDismissLayout.clamp(position, 0, owner.verticalRange)
            3 -> SwipeDismissLayout.clamp(position, -owner.verticalRange, 0)
            4 -> {
                val range = owner.verticalRange
                SwipeDismissLayout.clamp(position, -range, range)
            }
            else -> fallbackVerticalClamp(position)
        }
    }

    /**
     * Horizontal kinds land here, which keeps top at 0.
     */
    fun fallbackVerticalClamp(position: Int): Int {
        return 0
    }

    /**
     * These helpers keep no state apart from cachedPattern.
     */
    companion object {
        /**
         * Formatter built on the first buildPattern call and reused afterwards; it stays null
         * until then.
         */
        @JvmField
        var cachedPattern: EventScope? = null

        /**
         * Parses a whole string into a JSON tree through readJsonTree and requires the text to
         * hold exactly one value. Example: "{} 1" reads {} and then finds another token, so it
         * fails with JsonSyntaxException. An empty string comes back as JsonNull and skips the
         * trailing check.
         */
        @JvmStatic
        fun parseJsonTree(str: String): JsonElement {
            val stringReader = StringReader(str)
            return try {
                val jsonReader = JsonReader(stringReader)
                val readJsonTree = readJsonTree(jsonReader)
                if (readJsonTree !is JsonNull) {
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw JsonSyntaxException("Did not consume the entire document.")
                    }
                }
                readJsonTree
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e2: IOException) {
                throw JsonIOException(e2)
            } catch (e3: NumberFormatException) {
                throw JsonSyntaxException(e3)
            }
        }

        @JvmStatic
        fun readJsonTree(jsonReader: JsonReader): JsonElement {
            // Leniency is switched on just for this read, and the caller's setting is restored in
            // finally even when reading throws.
            val strictness = jsonReader.isLenient
            if (!strictness) {
                jsonReader.isLenient = true
            }
            // Tracks whether peek succeeded. An EOF before any token means empty input and yields
            // JsonNull, while an EOF after it means the input ended mid-value and is a syntax
            // error. Example: "" gives JsonNull and "[1," throws JsonSyntaxException.
            var isEmpty = true
            return try {
                try {
                    jsonReader.peek()
                    isEmpty = false
                    TypeAdapters.JSON_ELEMENT.read(jsonReader)
                } catch (e: EOFException) {
                    if (isEmpty) {
                        JsonNull.INSTANCE
                    } else {
                        throw JsonSyntaxException(e)
                    }
                } catch (e: StackOverflowError) {
                    throw JsonParseException(
                        "Failed parsing JSON source: " + jsonReader + " to Json",
                        e
                    )
                } catch (e: OutOfMemoryError) {
                    throw JsonParseException(
                        "Failed parsing JSON source: " + jsonReader + " to Json",
                        e
                    )
                } finally {
                    jsonReader.isLenient = strictness
                }
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e2: IOException) {
                throw JsonIOException(e2)
            } catch (e3: NumberFormatException) {
                throw JsonSyntaxException(e3)
            }
        }

        /**
         * Replays one annotation instance into visitor. Each declared method of cls is an
         * annotation element, invoked on the instance to get its value, which is then routed by
         * its runtime class. Class values go through classToClassId, constant types through
         * visitValue and enums through visitParameter. Nested annotations and arrays go through
         * child visitors and recursion, and any other type throws UnsupportedOperationException.
         * visitor.end() runs once after all elements.
         */
        @JvmStatic
        fun writeAnnotation(
            visitor: MemberVisitor,
            annotation: Annotation,
            cls: Class<*>
        ) {
            for (method in cls.declaredMethods) {
                val value: Any = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = TypeRef.identifier(method.name)
                val valueClass: Class<*> = value.javaClass
                if (valueClass == Class::class.java) {
                    visitor.visitField(name, classToClassId(value as Class<*>))
                } else if (ConstantTypes.types.contains(valueClass)) {
                    visitor.visitValue(name, value)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    val enumValue = value as Enum<*>
                    // An enum constant with its own body has an anonymous subclass that is not
                    // itself an enum, so its enclosing class is used to name the enum type.
                    val enumClass = if (!valueClass.isEnum) {
                        valueClass.enclosingClass
                    } else {
                        valueClass
                    }
                    visitor.visitParameter(name, ClassRefs.of(enumClass), TypeRef.identifier(enumValue.name))
                } else {
                    val annotationClass: Class<*> = Annotation::class.java
                    if (annotationClass.isAssignableFrom(valueClass)) {
                        // A nested annotation value is a proxy whose single interface is the
                        // annotation type. That interface both names the child visitor and is
                        // passed as cls for the recursion.
                        val interfaceClass = ArrayHelpers.single(valueClass.interfaces) as Class<*>
                        val nestedVisitor = visitor.visitInner(ClassRefs.of(interfaceClass), name)
                        if (nestedVisitor != null) {
                            writeAnnotation(nestedVisitor, value as Annotation, interfaceClass)
                        }
                    } else {
                        if (!valueClass.isArray) {
                            throw UnsupportedOperationException("Unsupported annotation argument value (" + valueClass + "): " + value)
                        }
                        // Arrays get their own child visitor, and each element is dispatched by
                        // the array's component type. When visitAnnotation returns null, the whole
                        // element is skipped.
                        val arrayVisitor = visitor.visitAnnotation(name)
                        if (arrayVisitor != null) {
                            val componentType = valueClass.componentType
                            if (componentType.isEnum) {
                                val enumClassRef = ClassRefs.of(componentType)
                                for (element in (value as Array<*>)) {
                                    arrayVisitor.visitEnumEntry(
                                        enumClassRef,
                                        TypeRef.identifier((element as Enum<*>).name)
                                    )
                                }
                            } else if (componentType == Class::class.java) {
                                for (element in (value as Array<*>)) {
                                    arrayVisitor.visitStart(classToClassId(element as Class<*>))
                                }
                            } else if (annotationClass.isAssignableFrom(componentType)) {
                                // Each nested annotation element gets its own child visitor and a
                                // recursive call, and that call ends the child visitor itself.
                                for (element in (value as Array<*>)) {
                                    val elementVisitor = arrayVisitor.visitArray(ClassRefs.of(componentType))
                                    if (elementVisitor != null) {
                                        writeAnnotation(
                                            elementVisitor,
                                            element as Annotation,
                                            componentType
                                        )
                                    }
                                }
                            } else {
                                for (element in (value as Array<*>)) {
                                    arrayVisitor.visitConstant(element)
                                }
                            }
                            // Only the array visitor is ended here; the outer visitor is ended
                            // once after the loop.
                            arrayVisitor.end()
                        } else {
                            continue
                        }
                    }
                }
            }
            visitor.end()
        }

        /**
         * Maps a 4-bit block-size key from a FLAC frame header to a sample count. For keys 6 and 7
         * it reads extra bytes from buffer, so it must run with the buffer positioned right after
         * the coded sample number. Key 0 and any key outside 1 to 15 give -1.
         */
        @JvmStatic
        fun computeSectionSize(key: Int, buffer: ByteArrayBuffer): Int {
            return when (key) {
                1 -> 192
                in 2..5 -> 576 shl key - 2
                // The stored byte is the count minus one, so a byte of 255 gives 256.
                6 -> buffer.readUnsignedByte() + 1
                // Same as key 6 but with a 16-bit value, giving counts up to 65536.
                7 -> buffer.readUnsignedShort() + 1
                in 8..15 -> 256 shl key - 8
                else -> -1
            }
        }

        /**
         * Builds the duration formatter once and caches it in cachedPattern. The layout is literal
         * P, four date fields each followed by a suffix letter, a separator, then three time
         * fields with suffixes H, M and S.
         */
        @JvmStatic
        fun buildPattern(): EventScope {
            if (cachedPattern == null) {
                val builder = DurationFormatBuilder()
                val prefix = TextLiteral("P")
                builder.append(prefix, prefix)
                builder.appendField(0)
                builder.appendSuffix("Y")
                builder.appendField(1)
                builder.appendSuffix("M")
                builder.appendField(2)
                builder.appendSuffix("W")
                builder.appendField(3)
                builder.appendSuffix("D")
                // The separator step works directly on the builder's element list. With no
                // elements yet it appends an empty separator. Otherwise the elements after the
                // last existing separator are folded into one composite, which the new separator
                // wraps.
                var pairs: MutableList<Any?> = builder.elementPairs
                if (pairs.size == 0) {
                    val empty = TextLiteral.EMPTY
                    val separator = ActivityContext(empty, empty)
                    builder.append(separator, separator)
                } else {
                    var lastSeparator = -1
                    var index = pairs.size
                    // Pairs are stored twice each, so only every second entry is checked.
                    while (true) {
                        // The index moves down two per pass, checking positions size-1, size-3 and
                        // so on; with 8 elements it inspects 7, 5, 3 and 1.
                        index--
                        if (index >= 0) {
                            if (pairs[index] is ActivityContext) {
                                lastSeparator = index
                                break
                            }
                            index -= 1
                        } else {
                            break
                        }
                    }
                    if (lastSeparator != -1) {
                        pairs = pairs.subList(lastSeparator + 1, pairs.size)
                        // A separator already at the end leaves nothing after it to wrap, so that
                        // case is rejected.
                        if (pairs.isEmpty()) {
                            throw IllegalStateException("Cannot have two adjacent separators")
                        }
                    }
                    val composite = DurationFormatBuilder.createComposite(pairs)
                    // pairs is cleared and refilled with the new separator twice, keeping the
                    // two-entries-per-element layout.
                    pairs.clear()
                    val separator = ActivityContext(composite[0] as InspirationItem, composite[1] as FieldParser)
                    pairs.add(separator)
                    pairs.add(separator)
                }
                builder.appendField(4)
                builder.appendSuffix("H")
                builder.appendField(5)
                builder.appendSuffix("M")
                builder.appendField(9)
                builder.appendSuffix("S")
                cachedPattern = builder.toFormatter()
            }
            return cachedPattern!!
        }

        /**
         * Lower-cases the ASCII letters A to Z only. The first scan looks for an upper-case
         * letter, and if there is none the same String instance is returned without copying.
         */
        @JvmStatic
        fun toLowerAscii(str: String): String {
            val length = str.length
            var index = 0
            while (true) {
                if (index >= length) {
                    return str
                }
                val charAt = str[index]
                // '[' is the character after 'Z', so the test covers exactly A to Z.
                if ('A' <= charAt && charAt < '[') {
                    val charArray = str.toCharArray()
                    // Conversion resumes from the first hit, since earlier characters are already
                    // known to need no change.
                    while (index < length) {
                        val c = charArray[index]
                        if ('A' <= c && c < '[') {
                            // Setting bit 32 maps upper case to lower case, e.g. 'A' 65 or 32 =
                            // 97, which is 'a'.
                            charArray[index] = (c.code or 32).toChar()
                        }
                        index++
                    }
                    return String(charArray)
                }
                index++
            }
        }

        /**
         * Upper-case counterpart of toLowerAscii. It also returns str itself when the string
         * contains no a to z.
         */
        @JvmStatic
        fun toUpperAscii(str: String): String {
            val length = str.length
            var index = 0
            while (index < length) {
                val charAt = str[index]
                if ('a' <= charAt && charAt < '{') {
                    val charArray = str.toCharArray()
                    while (index < length) {
                        val c = charArray[index]
                        if ('a' <= c && c < '{') {
                            // And-ing with 95 clears bit 32 and maps lower case to upper case,
                            // e.g. 'a' 97 and 95 = 65, which is 'A'. '{' follows 'z', so only a to
                            // z are touched.
                            charArray[index] = (c.code and 95).toChar()
                        }
                        index++
                    }
                    return String(charArray)
                }
                index++
            }
            return str
        }

        /**
         * Always throws IllegalArgumentException, with a message naming a parameter and a method
         * chosen by i. 1 gives companionObject in isClassCompanionObjectWithBackingFieldsInOuter,
         * and 2 gives companionObject in isMappedIntrinsicCompanionObject. 3 gives
         * memberDescriptor in hasJvmFieldAnnotation, and any other value gives propertyDescriptor
         * in isPropertyWithBackingFieldInOuterClass.
         */
        @JvmStatic
        fun throwArgumentNullException(i: Int) {
            val format = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                *(arrayOf(
                    (if (i != 1 && i != 2) {
                        if (i != 3) "propertyDescriptor" else "memberDescriptor"
                    } else {
                        "companionObject"
                    }) as Any,
                    "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil",
                    (if (i != 1) {
                        if (i != 2) {
                            if (i != 3) "isPropertyWithBackingFieldInOuterClass" else "hasJvmFieldAnnotation"
                        } else {
                            "isMappedIntrinsicCompanionObject"
                        }
                    } else {
                        "isClassCompanionObjectWithBackingFieldsInOuter"
                    }) as Any
                ))
            )
            throw IllegalArgumentException(format)
        }

        /**
         * Non-required items return the plain title. Required ones get an asterisk appended,
         * colored by a span that covers only that character; for example, title "Name" gives
         * "Name*" with the span from 4 to 5. The color comes from ContactSource.resolveColor with
         * requiredMarkFallback. Any exception while building the span falls back to the plain
         * title.
         */
        @JvmStatic
        fun buildTitleText(context: Context, item: FlowItem): CharSequence {
            val required = item.required
            val title = item.title
            return if (!required) {
                title
            } else {
                try {
                    val spannableString = SpannableString("$title*")
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContactSource.resolveColor(
                                context,
                                R.color.color_simulate_btn_click,
                                ContactSource.requiredMarkFallback
                            )
                        ),
                        title.length,
                        spannableString.length,
                        33
                    )
                    spannableString
                } catch (e: Exception) {
                    e.printStackTrace()
                    title
                }
            }
        }

        /**
         * Fills a media slot from item.media, and does nothing when the item or its media is null.
         * VIDEO media resizes the container from dp, sets a fixed background color and shows the
         * thumbnail through Glide at 200 by 200. It then hands the media to FileBridge.load with
         * an EventScope holding the context, the item and both views. Other types build a media
         * view only when the item has no attachment, and add it to the container.
         */
        @JvmStatic
        fun bindMediaView(
            context: Context,
            linearLayout: LinearLayout,
            imageView: ImageView,
            item: FlowItem?
        ) {
            if (item == null || item.media == null) {
                return
            }
            // The type comparison is exact and case-sensitive.
            if (item.media.type == "VIDEO") {
                val layoutParams = linearLayout.layoutParams
                // toInt truncates the converted size to whole pixels.
                layoutParams.width = DensityUtils.dpToPx(item.media.width).toInt()
                layoutParams.height = DensityUtils.dpToPx(item.media.height).toInt()
                linearLayout.setBackgroundColor(-16777216)
                linearLayout.layoutParams = layoutParams
                Glide.with(context).load(item.media.thumbnail.url).override(200, 200).into(imageView)
                FileBridge.load(
                    context,
                    Arrays.asList(item.media),
                    EventScope(context, item, imageView, linearLayout, 28)
                )
                return
            }
            val media = item.media
            var mediaView: View? = null
            if (media != null && item.attachment == null) {
                mediaView = AbstractValueEncoder.buildMediaView(context, media, FlowData(), null, false, true)
            }
            // The view is appended without removing existing children, so each call on the same
            // container adds one more.
            if (mediaView != null) {
                linearLayout.addView(mediaView)
            }
        }

        /**
         * Styles a button-like TextView for its enabled state: main button colors when enabled and
         * simulate-button colors when disabled, each resolved with its own fallback. The
         * background is the btn_main_selector drawable tinted with the chosen background color. A
         * null enabled throws at the !! before anything is changed.
         */
        @JvmStatic
        fun applyEnabledStyle(textView: TextView, enabled: Boolean?) {
            textView.isEnabled = enabled!!
            var backgroundColor: Int =
                ContactSource.resolveColor(textView.context, R.color.color_main_btn_bg, ContactSource.enabledBackgroundFallback)
            var textColor: Int =
                ContactSource.resolveColor(textView.context, R.color.color_main_btn_text, ContactSource.enabledTextFallback)
            // Enabled colors are resolved first and are overwritten only in the disabled case.
            if (!enabled) {
                backgroundColor =
                    ContactSource.resolveColor(textView.context, R.color.color_simulate_btn_bg, ContactSource.disabledBackgroundFallback)
                textColor = ContactSource.resolveColor(
                    textView.context,
                    R.color.color_simulate_btn_text,
                    ContactSource.disabledTextFallback
                )
            }
            textView.background = ContactSource.tintedDrawable(
                R.drawable.btn_main_selector, textView.context, backgroundColor
            )
            textView.setTextColor(textColor)
        }

        /**
         * textType picks one of four ContactSource styles, and an unrecognized value returns at
         * once, leaving the view untouched. If any of the style's four values is null, or both
         * styleName and styleColor are empty strings, only setTextColor(color) is applied.
         * Otherwise AbstractValueEncoder.applyStyledText renders text with the style.
         */
        @JvmStatic
        fun applyTextStyle(textView: TextView, text: String, color: Int, textType: String) {
            val placeholderType: PlaceholderType? = when (textType) {
                "TEXT_TYPE_BUTTON_TEXt" -> ContactSource.buttonTextStyle
                "TEXT_TYPE_DESCRIPTION" -> ContactSource.descriptionStyle
                "TEXT_TYPE_OPTION_TEXT" -> ContactSource.optionTextStyle
                "TEXT_TYPE_TITLE" -> ContactSource.titleStyle
                else -> return
            }
            val styleList = placeholderType?.styleList
            val styleName = placeholderType?.styleName
            val styleSize = placeholderType?.styleSize
            val styleColor = placeholderType?.styleColor
            if (styleName == null || styleList == null || styleSize == null || styleColor == null || ("" == styleName && "" == styleColor)) {
                textView.setTextColor(color)
            } else {
                AbstractValueEncoder.applyStyledText(
                    textView.context, FlowPage(), placeholderType,
                    textView, text, false
                )
            }
        }

        /**
         * Narrows a generic decoder to the JSON one. Any other decoder type throws
         * IllegalStateException, with a message built by AppUtils.appendKotlinClass from the
         * decoder's class.
         */
        @JvmStatic
        fun asJsonDecoder(decoder: ValueDecoder): JsonValueDecoder {
            return decoder as? JsonValueDecoder
                ?: throw IllegalStateException(
                    AppUtils.appendKotlinClass(
                        kotlin.jvm.internal.ReflectionFactory(),
                        decoder.javaClass,
                        StringBuilder("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got ")
                    )
                )
        }

        /**
         * Encoder twin of asJsonDecoder, with the same failure rule.
         */
        @JvmStatic
        fun asJsonEncoder(encoder: ValueEncoder): JsonValueEncoder {
            return encoder as? JsonValueEncoder
                ?: throw IllegalStateException(
                    AppUtils.appendKotlinClass(
                        kotlin.jvm.internal.ReflectionFactory(),
                        encoder.javaClass,
                        StringBuilder("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got ")
                    )
                )
        }

        /**
         * Shows badge over view: its bounds become the view's drawing rect and its coordinates are
         * recomputed for view. It is then drawn as the foreground of customBadgeParent when that
         * is set, or in view's own overlay otherwise. detachOverlay checks customBadgeParent the
         * same way, so it removes the badge from where this placed it only if that parent is
         * unchanged in between.
         */
        @JvmStatic
        fun attachOverlay(badge: OverlayBadge, view: View) {
            val rect = Rect()
            view.getDrawingRect(rect)
            badge.setBounds(rect)
            badge.updateBadgeCoordinates(view, null)
            if (badge.customBadgeParent != null) {
                badge.customBadgeParent!!.setForeground(badge)
            } else {
                view.overlay.add(badge)
            }
        }

        /**
         * Tests whether the bytes at the buffer's position form a valid FLAC frame header for this
         * stream, and fills holder with the frame's first sample number on the way. Every field is
         * checked against metadata and the header CRC-8 must match; any mismatch returns false.
         * The buffer position is not restored, so it ends wherever parsing stopped.
         */
        @JvmStatic
        fun readMatchingEntry(
            buffer: ByteArrayBuffer,
            metadata: RewardDelegate,
            frameStartMarker: Int,
            holder: FrameSampleHolder
        ): Boolean {
            val start = buffer.position
            // From the top, the first 32 bits hold a 16-bit marker, a 4-bit block-size key, a
            // 4-bit sample-rate key, a 4-bit channel key, a 3-bit bits-per-sample key and one
            // reserved bit.
            val header = buffer.readUnsignedInt()
            val marker = header.ushr(16)
            if (marker != frameStartMarker.toLong()) {
                return false
            }
            // The marker's lowest bit flags a variable block size, which changes how the coded
            // number is used below.
            val variableBlockSize = (marker and 1L) == 1L
            val sampleRateKey = (header shr 8 and 15.toLong()).toInt()
            val channelKey = (header shr 4 and 15.toLong()).toInt()
            val blockSizeKey = (header shr 12 and 15.toLong()).toInt()
            val bitsKey = (header shr 1 and 7.toLong()).toInt()
            val reservedBit = (header and 1L) == 1L
            // Keys 0 to 7 give the channel count minus one, so key 1 needs 2 channels. Keys 8 to
            // 10 are stereo variants that are valid only with 2 channels, and higher keys fail.
            val channelsMatch = if (channelKey > 7) channelKey <= 10 && metadata.channels == 2 else channelKey == metadata.channels - 1
            // A bits key of 0 defers to the stream metadata and is always accepted; the reserved
            // bit must be clear.
            if (!channelsMatch || (bitsKey != 0 && bitsKey != metadata.bitsPerSampleLookupKey) || reservedBit) {
                return false
            }
            val sampleNumber: Long = try {
                // readUtf8EncodedLong throws NumberFormatException on a malformed coded number,
                // which is treated as a non-matching header.
                buffer.readUtf8EncodedLong()
            } catch (e: NumberFormatException) {
                return false
            }
            // With a fixed block size the coded value is a frame index, so it is scaled by
            // maxBlockSizeSamples; e.g. frame 10 with 4096 gives sample 40960.
            holder.sampleNumber = if (variableBlockSize) sampleNumber else sampleNumber * metadata.maxBlockSizeSamples
            // This is called after the coded number because keys 6 and 7 consume the bytes that
            // follow it.
            val blockSize = computeSectionSize(blockSizeKey, buffer)
            // A block longer than the stream's maximum cannot belong to this stream.
            if (blockSize == -1 || blockSize > metadata.maxBlockSizeSamples) {
                return false
            }
            // Key 0 takes the rate from metadata, keys 1 to 11 must equal its lookup key, and keys
            // 12 to 14 carry the rate in extra bytes.
            if (sampleRateKey != 0) {
                if (sampleRateKey <= 11) {
                    if (sampleRateKey != metadata.sampleRateLookupKey) {
                        return false
                    }
                } else {
                    val sampleRate = metadata.sampleRate
                    if (sampleRateKey == 12) {
                        // Key 12 stores kHz in one byte, so a byte of 44 must match a sampleRate
                        // of 44000.
                        if (buffer.readUnsignedByte() * 1000 != sampleRate) {
                            return false
                        }
                    } else {
                        if (sampleRateKey > 14) {
                            return false
                        }
                        // Key 13 stores Hz directly and key 14 stores tens of Hz, so 4410 under
                        // key 14 matches 44100. Key 15 has already been rejected.
                        val rateValue = buffer.readUnsignedShort()
                        if ((if (sampleRateKey == 14) rateValue * 10 else rateValue) != sampleRate) {
                            return false
                        }
                    }
                }
            }
            val expectedCrc = buffer.readUnsignedByte()
            val end = buffer.position
            // data is the buffer's backing array, so buffer positions index it directly.
            val data = buffer.data
            // CRC-8 over the header bytes, excluding the CRC byte itself.
            var crc = 0
            for (index in start until end - 1) {
                // Masking with 255 turns the signed byte into a table index from 0 to 255.
                crc = MediaUtil.crc8Table[crc xor (data[index].toInt() and 255)]
            }
            return expectedCrc == crc
        }

        /**
         * Converts a Java class into a FieldRef holding a class ref and an array dimension count.
         * Arrays are unwrapped first. Non-primitive classes use PlatformClassMap.javaToKotlin when
         * it has an entry for their name, and their own ref otherwise.
         */
        @JvmStatic
        fun classToClassId(cls: Class<*>): FieldRef {
            var dimensions = 0
            var currentClass: Class<*> = cls
            while (currentClass.isArray) {
                dimensions++
                currentClass = currentClass.componentType
            }
            // void counts as primitive in Java reflection, so it is handled before the other
            // primitives and maps to the Unit name with the array depth kept.
            if (currentClass.isPrimitive) {
                if (currentClass == Void.TYPE) {
                    val fqName = BuiltinNames.unitName.toSafe()
                    val parent = fqName.parent()
                    val shortName = AppUtils.checkedShortName(parent, "parent(...)", fqName, "shortName(...)")
                    return FieldRef(ClassRef(parent, shortName), dimensions)
                }
                val builtin = PrimitiveKind.byName(currentClass.name).toBuiltin()
                // A primitive array's innermost level is absorbed into the builtin array type. So
                // int[][] yields the int array type with dimension 1, and int[] yields it with
                // dimension 0.
                if (dimensions > 0) {
                    val arrayName = builtin.arrayTypeName.value as QualifiedName
                    val parent = arrayName.parent()
                    val shortName = AppUtils.checkedShortName(parent, "parent(...)", arrayName, "shortName(...)")
                    return FieldRef(ClassRef(parent, shortName), dimensions - 1)
                }
                val typeName = builtin.typeName.value as QualifiedName
                val parent = typeName.parent()
                val shortName = AppUtils.checkedShortName(parent, "parent(...)", typeName, "shortName(...)")
                return FieldRef(ClassRef(parent, shortName), dimensions)
            }
            val classRef = ClassRefs.of(currentClass)
            val fqName = classRef.asFqName()
            // The lookup uses the unsafe form of the name; on a miss the Java class ref is kept.
            val mapped = PlatformClassMap.javaToKotlin.get(fqName.toUnsafe()) as ClassRef?
            return FieldRef(mapped ?: classRef, dimensions)
        }

        /**
         * Registers a composable destination for route on the graph and records its transitions.
         * If defaults has the 8 bit set, enterTransition is discarded, and if it has the 16 bit
         * set, exitTransition is discarded, whatever was passed. The enter lambda is stored for
         * both enter and pop-enter, and the exit lambda for both exit and pop-exit, keyed by route
         * in RouteTransitions' shared maps. A later registration of the same route overwrites
         * those entries, while a null leaves earlier entries in place. The destination is added to
         * the graph last.
         */
        @JvmStatic
        fun addComposableRoute(
            navGraphBuilder: NavGraphBuilder,
            route: String,
            enterTransition: Function1<*, *>?,
            exitTransition: Function1<*, *>?,
            content: ComposableLambdaImpl,
            defaults: Int
        ) {
            var enter = enterTransition
            var exit = exitTransition
            if (defaults and 8 != 0) {
                enter = null
            }
            if (defaults and 16 != 0) {
                exit = null
            }
            val navigator = navGraphBuilder.provider.getNavigator(ComposableNavigator::class.java)
            val destination: NavDestination = ComposableDestination(navigator, content)
            destination.route = route
            val iterator = EmptyIterators.instance
            while (iterator.hasNext()) {
                val argument = iterator.next() as NamedNavArgument
                destination.addArgument(argument.name, argument.argument)
            }
            while (iterator.hasNext()) {
                destination.addDeepLink(iterator.next() as NavDeepLink)
            }
            if (enter != null) {
                RouteTransitions.enterTransitions.put(route, enter)
            }
            if (exit != null) {
                RouteTransitions.exitTransitions.put(route, exit)
            }
            if (enter != null) {
                RouteTransitions.popEnterTransitions.put(route, enter)
            }
            if (exit != null) {
                RouteTransitions.popExitTransitions.put(route, exit)
            }
            navGraphBuilder.addDestination(destination)
        }

        /**
         * Maps each type parameter of from, by its type constructor, to the default type of the to
         * parameter at the same position, wrapped as a projection. The resulting map is returned
         * as a MapTypeSubstitution.
         */
        @JvmStatic
        fun buildTypeSubstitution(from: CacheResult, to: CacheResult): MapTypeSubstitution {
            from.typeParameters().size
            to.typeParameters().size
            val fromParameters = from.typeParameters()
            val constructors = ArrayList<Any?>(CollectionUtils2.sizeOrDefault(fromParameters, 10))
            for (parameter in fromParameters) {
                constructors.add(parameter.typeConstructor())
            }
            val toParameters = to.typeParameters()
            val projections = ArrayList<Any?>(CollectionUtils2.sizeOrDefault(toParameters, 10))
            for (parameter in toParameters) {
                projections.add(TypeProjections.asProjection(parameter.defaultType()))
            }
            return MapTypeSubstitution(MapFactory.toMap(CollectionUtils.zip(constructors, projections)), false)
        }

        /**
         * Builds the tag as TRuntime. followed by tag, and formats the message only when that tag
         * is loggable at level 3, so the String.format cost is skipped otherwise. obj fills the
         * format's single argument.
         */
        @JvmStatic
        fun logDebug(obj: Any?, tag: String, format: String) {
            val concat = "TRuntime." + tag
            if (Log.isLoggable(concat, 3)) {
                Log.d(concat, String.format(format, obj))
            }
        }

        /**
         * Reverse of attachOverlay; a null badge is ignored.
         */
        @JvmStatic
        fun detachOverlay(badge: OverlayBadge?, view: View) {
            if (badge == null) {
                return
            }
            if (badge.customBadgeParent != null) {
                badge.customBadgeParent!!.setForeground(null)
            } else {
                view.overlay.remove(badge)
            }
        }

        /**
         * Logs through Log.e with exc under the same prefixed tag, gated by isLoggable at level 6,
         * so the exception's stack trace is included.
         */
        @JvmStatic
        fun logError(tag: String, message: String, exc: Exception) {
            val concat = "TRuntime." + tag
            if (Log.isLoggable(concat, 6)) {
                Log.e(concat, message, exc)
            }
        }

        /**
         * Case-insensitive comparison for ASCII letters. The same reference is equal and the
         * lengths must match. After that, each differing pair must be the same letter in different
         * case, so non-ASCII characters compare only by exact equality.
         */
        @JvmStatic
        fun equalsIgnoreCase(text: String, other: CharSequence): Boolean {
            val length = other.length
            if (other === text) {
                return true
            }
            if (length != text.length) {
                return false
            }
            for (index in 0 until length) {
                val first = other[index]
                val second = text[index]
                if (first != second) {
                    // Offset from 'a' after folding to lower case; only letters fall below 26.
                    val letter = ((first.code or 32) - 97).toChar()
                    // Example: 'Q' and 'q' both give 16 and match. '@' gives 96 - 97, which wraps
                    // to a large char and fails the below-26 test.
                    if (letter >= '\u001a' || letter != ((second.code or 32) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Hides the soft keyboard attached to view's window, using the view's window token and
         * flags 0.
         */
        @JvmStatic
        fun hideKeyboard(view: View) {
            DebugLogger.log(*arrayOfNulls<Any>(0))
            (view.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }

        /**
         * Asks the input method manager from context to show the soft keyboard for view, with
         * flags 0.
         */
        @JvmStatic
        fun showKeyboard(context: Context, view: View) {
            (context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                view,
                0
            )
        }

        /**
         * Resolves function to a callable through ReflectLookup and returns its caller's member
         * only when that member is a Constructor. It returns null when resolution fails or the
         * member is of another kind.
         */
        @JvmStatic
        fun getJavaConstructor(function: FollowersViewModel): Constructor<*>? {
            val callable = ReflectLookup.asCallable(function)
            return (callable?.caller()?.member() as? Constructor<*>)
        }

        /**
         * Returns null when property does not resolve to a property handle. Otherwise it reads
         * javaFieldLazy, whose value may itself be null.
         */
        @JvmStatic
        fun getJavaField(property: AccountViewModel): Field? {
            val handle = ReflectLookup.asProperty(property) ?: return null
            return handle.javaFieldLazy.value as Field?
        }

        /**
         * Method counterpart of getJavaConstructor, returning the member only when it is a Method.
         */
        @JvmStatic
        fun getJavaMethod(function: FollowersViewModel): Method? {
            val callable = ReflectLookup.asCallable(function)
            return (callable?.caller()?.member() as? Method)
        }

        /**
         * Casts type to TypeHandle, so any other implementation throws ClassCastException. The
         * handle's javaTypeProvider is used when it gives a non-null Type. Otherwise the type is
         * computed by BaseRecord.computeJavaType with false.
         */
        @JvmStatic
        fun getJavaType(type: SearchRequireFragment): Type {
            val typeHandle = type as TypeHandle
            var javaType = typeHandle.javaTypeProvider?.invoke() as Type?
            if (javaType == null) {
                if (type is TypeHandle) {
                    val baseJavaType = (type as TypeHandle).javaTypeProvider?.invoke() as Type?
                    if (baseJavaType != null) {
                        return baseJavaType
                    }
                }
                javaType = BaseRecord.computeJavaType(type, false)
            }
            return javaType
        }
    }
}
