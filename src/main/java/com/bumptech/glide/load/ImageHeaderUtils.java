/*
 * Asks an ordered list of ImageHeaderParser instances for an image's orientation or type, read
 * from an InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder. Each public method wraps
 * its source in a small OrientationParser or ImageTypeParser callback. tryParsers or
 * tryImageTypeParsers then run that callback on each parser in list order until one gives an
 * answer other than -1 or UNKNOWN. For the stream and descriptor sources, the data is brought back
 * to its start between parsers, by mark and reset or by rewinding the descriptor, so each parser
 * reads the header from the first byte.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import pool.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import stream.PooledInputStream;

public final class ImageHeaderUtils {

    /**
     * A null stream yields -1, the same value as when no parser recognises the orientation.
     */
    public static int readOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a PooledInputStream that draws on the given
        // ArrayPool, so the mark and reset below act on the wrapper instead of the original
        // stream.
        if (!inputStream.markSupported()) {
            inputStream = new PooledInputStream(inputStream, pool);
        }
        // A final copy is needed because the anonymous callback below captures it.
        final InputStream markedStream = inputStream;
        // Mark up to 5 MB so each parser can reset the stream to the start.
        markedStream.mark(5242880);
        return tryParsers(list, new OrientationParser() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(markedStream, pool);
                } finally {
                    // This runs even when getOrientation throws. If a parser read past the mark
                    // limit, reset may itself throw an IOException, which then propagates.
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Returns the first result other than -1, so list order sets priority. For example, results of
     * -1 and then 6 give 6, and any later parsers are never called. An empty list gives -1, and an
     * IOException from any parser ends the loop and propagates.
     */
    private static int tryParsers(@NonNull List<ImageHeaderParser> list, OrientationParser parser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parse = parser.parse(list.get(i));
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageType(@NonNull List<ImageHeaderParser> list, @Nullable InputStream inputStream, @NonNull final ArrayPool pool) throws IOException {
        // A null stream gives UNKNOWN instead of throwing.
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledInputStream(inputStream, pool);
        }
        final InputStream markedStream = inputStream;
        // This uses the same 5242880-byte limit as readOrientation, and the reset after a parser
        // that reads further may fail.
        markedStream.mark(5242880);
        return tryImageTypeParsers(list, new ImageTypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(@NonNull List<ImageHeaderParser> list, @Nullable final ByteBuffer buffer) throws IOException {
        // A null buffer gives UNKNOWN.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return tryImageTypeParsers(list, new ImageTypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                // The same buffer object goes to every parser, with no rewind between calls,
                // unlike the stream variants.
                return parser.getType(buffer);
            }
        });
    }

    @NonNull
    private static ImageHeaderParser.ImageType tryImageTypeParsers(@NonNull List<ImageHeaderParser> list, ImageTypeParser parser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parse = parser.parse(list.get(i));
            if (parse != ImageHeaderParser.ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @RequiresApi(21)
    public static int readOrientationFromRewinder(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        return tryParsers(list, new OrientationParser() {
            @Override
            public int parse(ImageHeaderParser parser) throws IOException {
                int orientation = 0;
                try {
                    InputStream inputStream = new PooledInputStream(new FileInputStream(
                            rewinder.rewindAndGet().getFileDescriptor()), pool);
                    try {
                        orientation = parser.getOrientation(inputStream, pool);
                    } finally {
                        try {
                            // Close failures are swallowed, so they cannot replace the parser's
                            // result or its exception.
                            inputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                    return orientation;
                } finally {
                    // Rewind again so the next parser starts at the beginning of the file.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    @NonNull
    @RequiresApi(21)
    public static ImageHeaderParser.ImageType getImageTypeFromRewinder(@NonNull List<ImageHeaderParser> list, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
        // Mirrors readOrientationFromRewinder: rewind, open a fresh pooled stream per parser,
        // close it quietly, then rewind again in the outer finally.
        return tryImageTypeParsers(list, new ImageTypeParser() {
            @Override
            public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
                try {
                    InputStream inputStream = new PooledInputStream(new FileInputStream(
                            rewinder.rewindAndGet().getFileDescriptor()), pool);
                    try {
                        return parser.getType(inputStream);
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException unused) {
                        }
                    }
                } finally {
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    /**
     * Callback that applies one orientation read over a fixed source to whichever parser
     * tryParsers passes in.
     */
    private interface OrientationParser {
        int parse(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type counterpart of OrientationParser, consumed by tryImageTypeParsers.
     */
    private interface ImageTypeParser {
        ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
    }
}
