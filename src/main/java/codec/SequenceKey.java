/*
 * A key built from a copied item list, a count and a prefix flag. Equality and hashing use only
 * the items and the flag, so keys that differ only in count are equal.
 */
package codec;

import java.util.ArrayList;
import java.util.List;

final class SequenceKey
{
    private final List          items;
    private final int           count;
    private final boolean isPrefix;

    SequenceKey( final List items , final int count , final boolean isPrefix )
    {
        // Shallow copy: later changes to the caller's list do not reach this key, but the elements
        // themselves are shared.
        this.items  = new ArrayList( items );
        this.count  = count;
        this.isPrefix = isPrefix;
    }

    List getItems()
    {
        return this.items;
    }

    int getCount()
    {
        return this.count;
    }

    boolean matches( final List subItems )
    {
        // Unlike equals, this ignores isPrefix as well as count.
        return this.items.equals( subItems );
    }

    @Override
    public boolean equals( final Object object )
    {
        if( !( object instanceof SequenceKey ) ) return false;

        final SequenceKey key = (SequenceKey)object;

        return this.items.equals( key.items ) && this.isPrefix == key.isPrefix;
    }

    @Override
    public int hashCode()
    {
        // Mixes in the flag so keys with the same items but different isPrefix usually hash apart.
        return this.items.hashCode() ^ Boolean.valueOf(this.isPrefix).hashCode();
    }

    @Override
    public String toString()
    {
        return "{ " + this.items + " }";
    }
}
