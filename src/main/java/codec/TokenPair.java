/*
 * Holds two Keys and a Token in final fields, with equality over all three; BitEncoder reads pairs
 * only through getLeft and getRight.
 */
package codec;

import java.util.Objects;

import tokens.Key;
import tokens.Token;

final class TokenPair
{
    private final Key weight;

    private final Key left;

    private final Token right;

    TokenPair( final Key weight , final Key left , final Token right )
    {
        this.weight = weight;
        this.left   = left;
        this.right  = right;
    }

    Token getWeight()
    {
        return this.right;
    }

    Key getLeft()
    {
        return this.weight;
    }

    Key getRight()
    {
        return this.left;
    }

    boolean isLeaf()
    {
        // A pair counts as a leaf when its left field is null, whatever weight and right hold.
        return this.left == null;
    }

    @Override
   public boolean equals( final Object object )
    {
        if( !( object instanceof TokenPair ) ) return false;
        final TokenPair tokenPair = (TokenPair)object;
        // Objects.equals lets any field be null on both sides and still match.
        return    Objects.equals( this.weight , tokenPair.weight )
               && Objects.equals( this.left   , tokenPair.left   )
               && Objects.equals( this.right  , tokenPair.right  );
    }

    @Override
    public int hashCode()
    {
        // XOR of the three hashes, with null fields adding 0. It stays consistent with equals, but
        // it is order-blind, so permuted values collide.
        return Objects.hashCode( this.weight ) ^ Objects.hashCode( this.left ) ^ Objects.hashCode( this.right );
    }

    @Override
    public String toString()
    {
        // Prints weight and left directly but right through getValue, writing null when right is
        // absent.
        return new StringBuilder("[ ").append(this.weight ).append(" , ").append(this.left ).append(" : ").append( this.right == null ? "null" : this.right.getValue() ).append(" ]").toString();
    }
}
