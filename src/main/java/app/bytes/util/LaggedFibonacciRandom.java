/*
 * Subtractive lagged Fibonacci generator. It keeps a 56-slot table with slot 0 unused, fills it
 * from an int seed, stirs it, and then walks it with two cursors 21 apart. Each draw subtracts one
 * slot from another modulo 2147483647 and stores the result back, and nextBytes keeps the low byte
 * of each draw.
 */
package app.bytes.util;

public class LaggedFibonacciRandom
{
    private int positionA;
    private int positionB;
    private int[] state = new int[56];


    public LaggedFibonacciRandom(final int seed)
    {
        int priorState = 161803398 - Math.abs(seed);
        this.state[55] = priorState;
        int accumulator = 1;

        for (int index = 1; index < 55; ++index) {
            // Because 21 and 55 share no factor, index 1..54 maps to the 54 distinct slots 1..54
            // in a scattered order; slot 55 already holds the seed-derived value.
            final int permutationIndex = (21 * index) % 55;
            this.state[permutationIndex] = accumulator;
            accumulator = priorState - accumulator;
            if (accumulator < 0) {
                accumulator += 2147483647;
            }

            priorState = this.state[permutationIndex];
        }

        // Four passes each subtract the slot 31 positions ahead, wrapping within 1..55, and lift
        // any negative result back into range.
        for (int round = 1; round < 5; ++round) {
            for (int index = 1; index < 56; ++index) {
                this.state[index] -= this.state[1 + (index + 30) % 55];
                if (this.state[index] < 0) {
                    this.state[index] += 2147483647;
                }
            }
        }

        this.positionA = 0;
        this.positionB = 21;
    }


    public LaggedFibonacciRandom()
    {
        this((int) System.currentTimeMillis());
    }


    private int nextValue()
    {
        int iA = this.positionA;
        int iB = this.positionB;

        // Both cursors wrap from 55 back to 1, so slot 0 is never read.
        if (++iA >= 56) {
            iA = 1;
        }

        if (++iB >= 56) {
            iB = 1;
        }

        int sample = this.state[iA] - this.state[iB];
        if (sample < 0) {
            sample += 2147483647;
        }

        this.state[iA] = sample;
        this.positionA = iA;
        this.positionB = iB;
        return sample;
    }


    public void nextBytes(final byte[] buffer)
    {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }

        for (int position = 0; position < buffer.length; ++position) {
            // Draws are never negative, so % 256 yields 0..255 and the cast keeps that bit
            // pattern.
            buffer[position] = (byte) (nextValue() % 256);

        }
    }
}
