/*
 * Immutable holder of three values. equals compares each position with null-safe equality, and
 * hashCode XORs the three component hashes, counting null as 0.
 */
package com.renvivel.common.utility;

import java.util.Objects;

public final class Triple<F, S, T>
{
	public final Object first;
	public final Object second;
	public final Object third;

	@Override
	public final boolean equals(Object obj)
	{
		boolean ok;

		if (obj instanceof Triple)
		{
			Triple triple = (Triple) obj;
			if (Objects.equals(triple.first, first))
			{
				Object obj1 = triple.second;
				Object localObject = second;
				if ((obj1 == localObject) || (obj1 != null) && (obj1.equals(localObject)))
				{
					obj = triple.third;
					localObject = third;
					ok = (obj == localObject) || (obj != null) && (obj.equals(localObject));
					return ok;
				}
			}
		}
		ok = false;
		return ok;
	}

	@Override
	public final int hashCode()
	{
		int result = 0;
		boolean ok = true;
		int k;
		int j;
		int ok1;

		if (first == null)
		{
			k = 0;
		}
		else
		{
			k = first.hashCode();
		}
		if (second == null)
		{
			j = 0;
		}
		else
		{
			j = second.hashCode();
		}
		if (third != null)
		{
			ok = false;
		}
		if (ok)
		{
			ok1 = result;
		}
		else
		{
			ok1 = third.hashCode();
		}

		// XOR makes order and repeats matter little: hashes 1, 2 and 3 give 0, and swapping first
		// and second gives the same hash. Equal triples still get equal hashes because their
		// components are equal.
		return k ^ j ^ ok1;
	}

	@Override
	public final String toString()
	{
		return "Triple{" + first + ", " + second + ", " + third + "}";
	}

	public Triple(F first, S second, T third)
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
