/*
 * Represents a byte string as a tree node that joins a left and a right byte string without
 * copying their bytes. byteAt, copyTo, partialHash and slice compare a position with leftLength,
 * then send the work to the left child, the right child or both, shifting offsets for the right
 * side. Equality and coded input instead walk the leaf pieces from left to right, the latter with
 * an explicit stack of nodes. depth and the Fibonacci-like MIN_LENGTH_BY_DEPTH table back
 * isBalanced, which counts a node as balanced when its total length reaches the minimum for its
 * depth.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class ConcatByteString extends ByteString {
    /**
     * Read only through minLength, which answers Integer.MAX_VALUE for depths of 47 and above.
     */
    public static final int[] MIN_LENGTH_BY_DEPTH = new int[47];
    public final ByteString left;
    public final ByteString right;
    public final int leftLength;
    public final int totalLength;
    public final int depth;

    static {
        // A balanced string of each depth holds at least the Fibonacci number of that depth; the
        // last depth is capped at Integer.MAX_VALUE.
        MIN_LENGTH_BY_DEPTH[0] = 1;
        MIN_LENGTH_BY_DEPTH[1] = 1;
        for (int depth = 2; depth < MIN_LENGTH_BY_DEPTH.length; depth++) {
            // Adding as long stops the int from wrapping before the clamp; the table starts 1, 1,
            // 2, 3, 5, 8.
            MIN_LENGTH_BY_DEPTH[depth] = (int) Math.min(Integer.MAX_VALUE, (long) MIN_LENGTH_BY_DEPTH[depth - 1] + MIN_LENGTH_BY_DEPTH[depth - 2]);
        }
    }

    public ConcatByteString(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        this.totalLength = this.leftLength + right.size();
        // A node sits one level above its deeper child.
        this.depth = 1 + Math.max(left.depth(), right.depth());
    }

    public static int minLength(int depth) {
        if (depth >= 47) {
            return Integer.MAX_VALUE;
        }
        return MIN_LENGTH_BY_DEPTH[depth];
    }

    @Override
    public final byte byteAt(int index) {
        // Example: with leftLength 4, index 6 reads byte 2 of right.
        if (index < this.leftLength) {
            return this.left.byteAt(index);
        }
        return this.right.byteAt(index - this.leftLength);
    }

    @Override
    public final int size() {
        return this.totalLength;
    }

    @Override
    public final ByteString substring(int beginIndex, int endIndex) {
        return slice(beginIndex, endIndex);
    }

    @Override
    public final ByteString slice(int beginIndex, int endIndex) {
        int length = ByteString.checkRange(beginIndex, endIndex, this.totalLength);
        if (length == 0) {
            return ByteString.EMPTY;
        }
        if (length == this.totalLength) {
            return this;
        }

        ByteString prefix = this.left;
        // When the range lies wholly in left, the call is delegated without building a new node.
        if (endIndex <= this.leftLength) {
            return prefix.substring(beginIndex, endIndex);
        }
        int suffixLength = endIndex - this.leftLength;
        ByteString suffix = this.right;
        if (beginIndex >= this.leftLength) {
            // When the range lies wholly in right, both ends shift by leftLength; suffixLength is
            // already the shifted end index.
            return suffix.substring(beginIndex - this.leftLength, suffixLength);
        }
        // When the range spans the split, the tail of left and the head of right are joined in a
        // new node. Example: with leftLength 4, slice(2, 7) joins left[2,4) and right[0,3).
        ByteString newPrefix = prefix.substring(beginIndex, prefix.size());
        ByteString suffixSubstring = suffix.substring(0, suffixLength);
        return new ConcatByteString(newPrefix, suffixSubstring);
    }

    @Override
    public final void copyTo(int sourceOffset, int targetOffset, int numberToCopy, byte[] target) {
        if (sourceOffset + numberToCopy <= this.leftLength) {
            this.left.copyTo(sourceOffset, targetOffset, numberToCopy, target);
        } else if (sourceOffset >= this.leftLength) {
            this.right.copyTo(sourceOffset - this.leftLength, targetOffset, numberToCopy, target);
        } else {
            // Example: with leftLength 4, copying 5 bytes from offset 2 takes 2 bytes from left,
            // then 3 bytes from the start of right, placed right after them in target.
            int leftLength = this.leftLength - sourceOffset;
            this.left.copyTo(sourceOffset, targetOffset, leftLength, target);
            this.right.copyTo(0, targetOffset + leftLength, numberToCopy - leftLength, target);
        }
    }

    @Override
    public final Iterator iterator() {
        return new ConcatByteIterator(this);
    }

    @Override
    public final void writeTo(ByteOutput output) throws IOException {
        this.left.writeTo(output);
        this.right.writeTo(output);
    }

    @Override
    public final boolean isEqualTo(ByteString other) {
        // Walks both strings piece by piece and compares the overlap of the current pieces, so
        // strings split at different points still line up; it ends once totalLength bytes of this
        // have matched.
        int thisOffset = 0, otherOffset = 0, position = 0;
        PieceIterator thisIterator = new PieceIterator(this);
        LeafByteString thisPiece = thisIterator.next();
        PieceIterator otherIterator = new PieceIterator(other);
        LeafByteString otherPiece = otherIterator.next();
        while (true) {
            int thisRemaining = thisPiece.size() - thisOffset;
            int otherRemaining = otherPiece.size() - otherOffset;
            int bytesToCompare = Math.min(thisRemaining, otherRemaining);
            // Each step uses up the shorter piece, so at most one offset is ever nonzero;
            // rangeEquals is called on the piece that sits at offset 0, with the other piece's
            // offset.
            final boolean isNewComepisonNeeded = (thisOffset == 0)
                    ? thisPiece.rangeEquals(otherPiece, otherOffset, bytesToCompare)
                    : otherPiece.rangeEquals(thisPiece, thisOffset, bytesToCompare);
            if (!isNewComepisonNeeded) {
                return false;
            }
            position += bytesToCompare;
            if (position >= this.totalLength) {
                if (position == this.totalLength) {
                    return true;
                }
                ViewErrors.onUnexpectedState();
                return false;
            }
            // Whichever piece is used up moves to its next piece; when both end together, both
            // move on.
            if (bytesToCompare == thisRemaining) {
                thisPiece = thisIterator.next();
                thisOffset = 0;
            } else {
                thisOffset += bytesToCompare;
            }
            if (bytesToCompare == otherRemaining) {
                otherPiece = otherIterator.next();
                otherOffset = 0;
            } else {
                otherOffset += bytesToCompare;
            }
        }
    }

    @Override
    public final int partialHash(int h, int offset, int length) {
        int leftOffset = leftLength;
        if (offset + length <= leftOffset) {
            return this.left.partialHash(h, offset, length);
        }
        if (offset >= leftOffset) {
            return this.right.partialHash(h, offset - leftOffset, length);
        }
        // The left part's hash is passed as the starting h for the right part. Example: with
        // leftLength 10, offset 8 and length 5, left hashes 2 bytes and right hashes 3 from its
        // start.
        int leftSpanned = leftOffset - offset;
        return this.right.partialHash(this.left.partialHash(h, offset, leftSpanned), 0, length - leftSpanned);
    }

    @Override
    public final CodedInputStream newCodedInput() {
        ArrayList byteArrayList = new ArrayList();
        // Stack of nodes whose right subtree has not been visited yet; its starting capacity is
        // depth, the longest chain of pushes.
        ArrayDeque treeTraversalQueue = new ArrayDeque(this.depth);
        treeTraversalQueue.push(this);
        ByteString currentNode = this.left;
        // Goes down the left children to the leftmost leaf, pushing each node on the way; that
        // first leaf is added even when it is empty.
        while (currentNode instanceof ConcatByteString) {
            ConcatByteString newConcat = (ConcatByteString) currentNode;
            treeTraversalQueue.push(newConcat);
            currentNode = newConcat.left;
        }
        // Walk the leaves from left to right, skipping empty ones
        LeafByteString nextByteString;
        for (LeafByteString byteString = (LeafByteString) currentNode; byteString != null; byteString = nextByteString) {
            nextByteString = null;
            if (byteString != null) {
                while (!treeTraversalQueue.isEmpty()) {
                    // Pops the nearest pending node and goes down its right subtree to that
                    // subtree's leftmost leaf.
                    ConcatByteString conc = (ConcatByteString) treeTraversalQueue.pop();
                    currentNode = conc.right;
                    while (currentNode instanceof ConcatByteString) {
                        ConcatByteString newConc = (ConcatByteString) currentNode;
                        treeTraversalQueue.push(newConc);
                        currentNode = newConc.left;
                    }
                    LeafByteString closestNewByteString = (LeafByteString) currentNode;
                    if (closestNewByteString.size() != 0) {
                        nextByteString = closestNewByteString;
                        break;
                    }
                }
                byteArrayList.add(byteString.asReadOnlyByteBuffer());
            } else {
                IterationErrors.noMoreElements();
                return null;
            }
        }
        BufferListInputStream byteInput = new BufferListInputStream();
        byteInput.iterator = byteArrayList.iterator();
        // bufferCount is found by a second pass over the list of buffers.
        byteInput.bufferCount = 0;
        Iterator byteBufferIterator = byteArrayList.iterator();
        while (byteBufferIterator.hasNext()) {
            ByteBuffer nextByteBuffer = (ByteBuffer) byteBufferIterator.next();
            byteInput.bufferCount++;
        }
        // currentIndex starts at -1 so advanceBuffer moves to the first buffer; if advanceBuffer
        // reports false, the stream is set up on Internal.EMPTY_BYTE_BUFFER at position 0.
        byteInput.currentIndex = -1;
        if (!byteInput.advanceBuffer()) {
            byteInput.currentBuffer = Internal.EMPTY_BYTE_BUFFER;
            byteInput.currentPosition = 0;
            byteInput.currentAddress = 0L;
        }
        return new StreamCodedInputStream(byteInput);
    }

    @Override
    public final int depth() {
        return this.depth;
    }

    @Override
    public final boolean isBalanced() {
        // Example: a node of depth 4 needs at least MIN_LENGTH_BY_DEPTH[4] = 5 bytes.
        return this.totalLength >= minLength(this.depth);
    }

    @Override
    public final ByteIterator byteIterator() {
        return new ConcatByteIterator(this);
    }
}
