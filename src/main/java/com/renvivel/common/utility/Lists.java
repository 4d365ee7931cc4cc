/*
 * Joins lists into a ConcatList view without copying, so later changes to the source lists show
 * through it. get walks the lists, adding up their sizes until the index falls inside one of them,
 * and size sums all sizes on each call.
 */
package com.renvivel.common.utility;


import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;


public abstract class Lists
{
	public static List concat(List... lists)
	{
		List list = Arrays.asList(lists);

		List list1 = new ConcatList(list);
		return list1;
	}

	// Read-only view over several lists joined end to end.
	public static final class ConcatList<E> extends AbstractList<E>
	{

		public final List lists;

		@Override
		@SuppressWarnings("unchecked")
		public final E get(int i)
		{
			if (i < 0)
			{
				throw new IndexOutOfBoundsException(("Invalid index " + i));
			}
			Iterator iterator;
			int j;
			j = 0;
			iterator = lists.iterator();
			while (iterator.hasNext())
			{
				List list = (List) iterator.next();
				int k = list.size();
				// For sizes [2,3] and i=3: the first list covers 0..1 and j becomes 2; then 3 <
				// 2+3, so it returns get(1) of the second list.
				if (i < j + k)
				{
					return (E) list.get(i - j);
				}
				j += k;
			}
			// Reached when i is at least the total size, which is reported as j.
			throw new IndexOutOfBoundsException("Invalid index " + i + ", size is " + j);
		}

		@Override
		public final Iterator iterator()
		{
			return new ConcatenatedIterator(lists);
		}

		@Override
		public final int size()
		{
			int i = 0;
			Iterator iterator = lists.iterator();
			do
			{
				if (!iterator.hasNext())
				{
					break;
				}
				i += ((List) iterator.next()).size();
			} while (true);
			return i;
		}

		public ConcatList(List list)
		{
			lists = (List) list;
		}
	}
}
