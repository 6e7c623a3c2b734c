// Stand-in for the outside MathFP fixed-point library, which no registry serves: only the members
// that the game calls, written from its callers, as real fixed-point arithmetic on int.
package net.jscience.math.kvm;

public final class MathFP
{
    /** fractional bits: 12 leave room for the squared distances that Line takes the root of */
    private static final int FRACTION = 12;

    private MathFP()
    {
    }

    public static int toFP(int i)
    {
        return i << FRACTION;
    }

    public static int toInt(int fp)
    {
        return fp >> FRACTION;
    }

    public static int add(int a, int b)
    {
        return a + b;
    }

    public static int mul(int a, int b)
    {
        return (int) (((long) a * b) >> FRACTION);
    }

    public static int div(int a, int b)
    {
        return (int) (((long) a << FRACTION) / b);
    }

    /** the square root of a non-negative fixed-point number */
    public static int sqrt(int fp)
    {
        long n = (long) fp << FRACTION;
        long root = (long) Math.sqrt((double) n);
        while(root * root > n)
            root--;
        while((root + 1) * (root + 1) <= n)
            root++;
        return (int) root;
    }
}
