/*
 * Collects several unrelated helpers under one class. i() turns a serialized KmsAeadKey into an
 * ow1 and checks three things in order: the type URL, the RAW prefix and version 0. The companion
 * holds shared instances made once, when it is first initialised. It also parses frame headers:
 * checkFrameHeader calls readFrameBlockSize partway through, and both read from the same eg1, so
 * the order of calls fixes which bytes each step sees. Two builders wrap billing results and types
 * into log payloads, and every write through a builder's h follows a call to f().
 */
package app.chooser

// The members of app.chooser.ObjectUtils (src/main/java) that wait here: they are library code
// merged into the class (Tink key parsing, FLAC frame headers, billing log payloads, a coroutine
// frame check) written against the obfuscated internals of the Mobile Ads SDK and Play Billing,
// which no registry serves and which have no public names; nothing in the app calls them.

import android.database.Cursor
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.q1_2

import app.adconfig.ClientFlags
import app.billing.BillingResponse
import app.coroutines.CoroutineFrame
import app.icons.*

import com.google.android.gms.internal.ads.ak
import com.google.android.gms.internal.ads.az1
import com.google.android.gms.internal.ads.ck
import com.google.android.gms.internal.ads.e32
import com.google.android.gms.internal.ads.eg1
import com.google.android.gms.internal.ads.ez1
import com.google.android.gms.internal.ads.f62
import com.google.android.gms.internal.ads.gi0
import com.google.android.gms.internal.ads.gk
import com.google.android.gms.internal.ads.h52
import com.google.android.gms.internal.ads.h90
import com.google.android.gms.internal.ads.j20
import com.google.android.gms.internal.ads.l20
import com.google.android.gms.internal.ads.l32
import com.google.android.gms.internal.ads.og0
import com.google.android.gms.internal.ads.ow1
import com.google.android.gms.internal.ads.pl1
import com.google.android.gms.internal.ads.pw1
import com.google.android.gms.internal.ads.qj
import com.google.android.gms.internal.ads.r0_2
import com.google.android.gms.internal.ads.rc0
import com.google.android.gms.internal.ads.ri0
import com.google.android.gms.internal.ads.t0_2
import com.google.android.gms.internal.ads.t70
import com.google.android.gms.internal.ads.v70
import com.google.android.gms.internal.ads.wx1

import com.google.android.gms.internal.play_billing.i3_2
import com.google.android.gms.internal.play_billing.l3_2
import com.google.android.gms.internal.play_billing.o3_2
import com.google.android.gms.internal.play_billing.p_2

import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList

/**
 * The two overrides, d() and i(), keep no instance state, so any instance behaves like any other.
 * All shared values live in the companion.
 */
class ObjectUtils : ri0, wx1 {

    /**
     * Any argument that is not an og0, including null, makes the cast throw.
     */
    override fun d(o: Any?) {
        (o as og0).t()
    }

    /**
     * Because the checks run in a fixed order, a key with a bad URL and a bad prefix is reported
     * for its URL. Parsing only starts once both of those checks have passed.
     */
    @Throws(GeneralSecurityException::class)
    override fun i(ez: ez1): gk {
        // Any ez1 that is not an az1 fails this cast with ClassCastException, and that exception
        // is not turned into GeneralSecurityException either.
        val serialization = ez as az1
        // A wrong type URL throws IllegalArgumentException rather than the declared
        // GeneralSecurityException, so a catch of the declared type alone does not see it.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey")
        }
        val prefix = serialization.e
        // The prefix is compared by identity, so only the l32.RAW instance itself passes.
        if (prefix !== l32.RAW) {
            throw GeneralSecurityException("KmsAeadKey are only accepted with RAW, got $prefix")
        }
        try {
            // Only f62 from these calls is wrapped into GeneralSecurityException; any other
            // exception passes through unchanged.
            val keyFormat = e32.z((ez as az1).c, h52.c)
            // The version must be exactly 0.
            if (keyFormat.w() != 0) {
                throw GeneralSecurityException("KmsAeadKey are only accepted with version 0, got $keyFormat")
            }
            // The key URI is read only after the version check passes, so a version-1 key never
            // reaches pw1.
            val keyUri = keyFormat.A().A()
            pw1(keyUri)
            return ow1()
        } catch (f: f62) {
            // The f62 is kept as the cause, so its message and stack survive inside the
            // GeneralSecurityException.
            throw GeneralSecurityException("Parsing KmsAeadKey failed: ", f)
        }
    }

    companion object {
        @JvmField
        val foreground = ck(0)

        @JvmField
        val background = v70(0)

        @JvmField
        val atomics = gi0(2)

        @JvmField
        val atomics2 = t70(4)

        @JvmField
        val atomics3 = h90(3)

        @JvmField
        val chunks = rc0(4)

        // Only the non-null check on the frame is performed.
        @JvmStatic
        fun requireFrame4(frame: CoroutineFrame) {
        }

        // Block size for the block-size key of a frame header; -1 if the key is reserved.
        @JvmStatic
        fun readFrameBlockSize(blockSizeKey: Int, data: eg1): Int {
            // Keys 2-5 give 576, 1152, 2304 and 4608; keys 8-15 give 256 doubling up to 32768. Key
            // 0 and anything outside 1-15 give -1.
            return when (blockSizeKey) {
                1 -> 192
                // Worked: key 4 gives 576 shl 2 = 2304, and key 5 gives 576 shl 3 = 4608.
                2, 3, 4, 5 -> 576 shl (blockSizeKey - 2)
                // Keys 6 and 7 consume a value from data and add one, so the result depends on
                // where data is positioned.
                6 -> data.l() + 1
                // Key 7 differs from key 6 only in calling data.o() rather than data.l(). Because
                // of the + 1, a returned 255 gives 256.
                7 -> data.o() + 1
                // Worked: key 12 gives 256 shl 4 = 4096, and key 15 gives 256 shl 7 = 32768.
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (blockSizeKey - 8)
                else -> -1
            }
        }

        /**
         * The flags are looked up on every call and nothing is cached, so each call reflects the
         * values as they stand.
         */
        @JvmStatic
        fun selectByFlags(): j20 {
            val firstFlag: qj = ak.T4
            val flags = ClientFlags.instance
            // T4 is checked first and wins when both flags are set; each value must be a Boolean
            // or the cast throws.
            if (flags.values.a(firstFlag) as Boolean) {
                return l20.c
            }
            // S4 is read only when T4 is false, so a bad value under S4 goes unnoticed while T4 is
            // true.
            val secondFlag: qj = ak.S4
            if (flags.values.a(secondFlag) as Boolean) {
                return l20.a
            }
            // With neither flag set the result is l20.e.
            return l20.e
        }

        /**
         * The response code, debug message and reason all go into the inner o3_2. Only type is
         * written to the outer i3_2, which holds the finished inner object.
         */
        @JvmStatic
        fun buildResultLogPayload(reason: Int, type: Int, result: BillingResponse): i3_2? {
            try {
                val payloadBuilder = i3_2.q()
                val resultBuilder = o3_2.q()
                val responseCode = result.responseCode
                // Each write through h is preceded by f(); keep that pairing when adding fields.
                resultBuilder.f()
                o3_2.s(resultBuilder.h as o3_2, responseCode)
                val debugMessage = result.debugMessage
                resultBuilder.f()
                o3_2.t(resultBuilder.h as o3_2, debugMessage)
                resultBuilder.f()
                o3_2.p(resultBuilder.h as o3_2, reason)
                payloadBuilder.f()
                // resultBuilder.a() runs only after all three inner writes, so the nested result
                // carries each of them when it is stored.
                i3_2.t(payloadBuilder.h as i3_2, resultBuilder.a() as o3_2)
                payloadBuilder.f()
                i3_2.p(payloadBuilder.h as i3_2, type)
                return payloadBuilder.a() as i3_2
            } catch (e: Exception) {
                // Every Exception is caught here, including a ClassCastException from the casts
                // above. Each one is logged under the BillingLogger tag, and the caller gets null,
                // which it must handle.
                p_2.f("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        /**
         * A single-field version of buildResultLogPayload: only type is written, into an l3_2.
         */
        @JvmStatic
        fun buildLogPayload(type: Int): l3_2? {
            try {
                val builder = l3_2.p()
                builder.f()
                l3_2.s(builder.h as l3_2, type)
                return builder.a() as l3_2
            } catch (e: Exception) {
                // As in buildResultLogPayload, failures are logged and give null.
                p_2.f("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        // Validates a frame header against the stream metadata, storing the sample number and checking the CRC-8.
        @JvmStatic
        fun checkFrameHeader(data: eg1, metadata: t0_2, frameStartMarker: Int, holder: r0_2): Boolean {
            // The start offset is taken before the header is read, so the CRC loop below covers
            // the header bytes themselves.
            var position = data.b
            // This is the first read. Every later read carries on from where the previous one left
            // data, so the order of reads below has to follow the header layout.
            val header = data.s()
            // Everything above the low 16 bits must equal frameStartMarker exactly; any mismatch
            // rejects before more of data is read.
            val marker = header ushr 16
            if (marker != frameStartMarker.toLong()) {
                return false
            }
            // The lowest bit of the marker selects variable block size; with it set, the coded
            // number read below is already a sample number.
            val isBlockSizeVariable = (marker and 1L) == 1L
            // Each of these shifts is masked later: block size uses bits 12-15, sample rate bits
            // 8-11, channel assignment bits 4-7, sample size bits 1-3, and bit 0 must be clear.
            val blockSizeBits = header shr 12
            val sampleRateBits = header shr 8
            val sampleSizeBits = header shr 1
            val reservedBit = header and 1L
            // Worked: if the header's low byte is 0x18, the channel key is 1, the sample size key
            // is (0x18 shr 1) and 7 = 4, and the reserved bit is 0.
            val channelAssignment = (header shr 4 and 0xfL).toInt()
            // Keys 0-7 mean value + 1 channels and must match metadata.g; keys 8-10 are accepted
            // only when metadata.g is 2; keys 11-15 are rejected. Key 1, for example, passes only
            // for two channels.
            if (if (channelAssignment <= 7) channelAssignment == metadata.g - 1 else channelAssignment <= 10 && metadata.g == 2) {
                val sampleSizeKey = (sampleSizeBits and 7L).toInt()
                // Sample size key 0 is accepted whatever metadata.i holds.
                if ((sampleSizeKey == 0 || sampleSizeKey == metadata.i) && reservedBit != 1L) {
                    // A NumberFormatException from the coded number makes the header invalid
                    // instead of propagating.
                    val number: Long? = try {
                        data.u()
                    } catch (e: NumberFormatException) {
                        null
                    }
                    if (number != null) {
                        // holder.a is written before the remaining checks, so it can hold a value
                        // even when the method returns false. With fixed block size, frame number
                        // 10 and metadata.b of 4096 it becomes 40960.
                        holder.a = if (!isBlockSizeVariable) number * metadata.b else number
                        // This must run after the coded number and before the sample rate fields,
                        // because keys 6 and 7 read from data.
                        val blockSize = readFrameBlockSize((blockSizeBits and 0xfL).toInt(), data)
                        // A block size larger than metadata.b rejects the header. With metadata.b
                        // at 4096, key 13 (8192) fails while key 12 (4096) passes.
                        if (blockSize != -1 && blockSize <= metadata.b) {
                            val sampleRateKey = (sampleRateBits and 0xfL).toInt()
                            // Key 0 skips the rate check; 1-11 must match metadata.f; 12 reads a
                            // value in thousands, 13 a plain value, 14 a value in tens; 15
                            // rejects. Key 14 with a read value of 4410 matches a rate of 44100.
                            if (sampleRateKey != 0) {
                                if (sampleRateKey <= 11) {
                                    if (sampleRateKey != metadata.f) {
                                        return false
                                    }
                                } else {
                                    val sampleRate = metadata.e
                                    if (sampleRateKey == 12) {
                                        // Worked: if data.l() gives 44 here, the header matches a
                                        // stream rate of 44000.
                                        if (data.l() * 1000 != sampleRate) {
                                            return false
                                        }
                                    } else {
                                        // Only keys 13 and 14 reach the data.o() read. Key 15
                                        // returns before anything more is taken from data.
                                        if (sampleRateKey > 14) {
                                            return false
                                        }
                                        val value = data.o()
                                        if ((if (sampleRateKey == 14) value * 10 else value) != sampleRate) {
                                            return false
                                        }
                                    }
                                }
                            }
                            // The expected CRC is read last; the loop covers every byte from the
                            // header start up to but not including the last byte consumed.
                            val expectedCrc = data.l()
                            // position still holds the header's start offset. So if reading ended
                            // 7 bytes past the start, last is start + 6 and the loop hashes the
                            // first 6 bytes.
                            val end = data.b
                            val bytes = data.a
                            val last = end - 1
                            var crc = 0
                            while (position < last) {
                                // Masking with 0xff turns a signed byte such as -1 into 255 before
                                // it is combined with crc and used to index pl1.l.
                                val index = crc xor (bytes[position].toInt() and 0xff)
                                crc = pl1.l[index]
                                position++
                            }
                            // On a mismatch, control falls through to return false, while holder.a
                            // keeps the sample number written earlier.
                            if (expectedCrc == crc) {
                                return true
                            }
                        }
                    }
                }
            }
            // Every rejection after the marker test that does not return early ends up here,
            // including a coded number that failed to parse.
            return false
        }
    }
}
