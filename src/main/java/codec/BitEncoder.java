/*
 * Packs a list of TokenPairs into a BitVector as 12-bit words, most significant bit first. The
 * first pair contributes only its getRight key; each later pair contributes its getLeft key,
 * followed by its getRight key when that is present.
 */
package codec;

import java.util.List;

import bits.BitVector;
import tokens.Key;

abstract class BitEncoder
{
    static BitVector encode(final List<TokenPair> tokenPairs)
    {
        // Counts two words per pair, minus one for the first pair's unwritten left, minus one more
        // if the last pair has no right. For example, three pairs whose last right is null give
        // 3*2-2 = 4 words, which is 48 bits. The count fits only when every pair but the last has
        // a right; an empty list throws IndexOutOfBoundsException.
        int bitVectorAllocationSize = (tokenPairs.size()<<1);

        if( tokenPairs.get(tokenPairs.size()-1).getRight() == null )
            bitVectorAllocationSize -= 2;
        else
            bitVectorAllocationSize -= 1;

        // every encoded word is 12 bits wide
        final BitVector bitVector = new BitVector( bitVectorAllocationSize * 12 );

        int bitIndex = 0;

        // The first pair's right must be non-null, or getValue throws NullPointerException.
        Key weight = tokenPairs.get(0).getRight();
        for( int bit = 11 ; bit >= 0 ; bit-- )
        {
            // Only bits 11 down to 0 of each value are written, so higher bits are dropped; only 1
            // bits are set and the rest are left untouched.
            if( ( (1<<bit) & weight.getValue() ) != 0 )
                bitVector.set( bitIndex );
            bitIndex++;
        }

        for( int pairIndex = 1 ; pairIndex < tokenPairs.size() ; pairIndex++ )
        {
            TokenPair tokenPair = tokenPairs.get( pairIndex );

            Key typeKey = tokenPair.getLeft();
            for( int bit = 11 ; bit >= 0 ; bit-- )
            {
                if( ( (1<<bit) & typeKey.getValue() ) != 0 )
                    bitVector.set( bitIndex );
                bitIndex++;
            }

            if( tokenPair.getRight() != null )
            {
                Key dataKey = tokenPair.getRight();
                for( int bit = 11 ; bit >= 0 ; bit-- )
                {
                    if( ( (1<<bit) & dataKey.getValue() ) != 0 )
                        bitVector.set( bitIndex );
                    bitIndex++;
                }
            }
        }

        return bitVector;
    }
}
