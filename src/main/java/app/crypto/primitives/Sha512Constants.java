package app.crypto.primitives;

import app.bytes.util.UnsignedLong;

/**
 * The 80 round constants of SHA-512 (FIPS 180-4, 4.2.3).
 */
final class Sha512Constants {

	static final UnsignedLong[] K = {
			new UnsignedLong("0x428a2f98d728ae22L"), new UnsignedLong("0x7137449123ef65cdL"), new UnsignedLong("0xb5c0fbcfec4d3b2fL"), new UnsignedLong("0xe9b5dba58189dbbcL"),
			new UnsignedLong("0x3956c25bf348b538L"), new UnsignedLong("0x59f111f1b605d019L"), new UnsignedLong("0x923f82a4af194f9bL"), new UnsignedLong("0xab1c5ed5da6d8118L"),
			new UnsignedLong("0xd807aa98a3030242L"), new UnsignedLong("0x12835b0145706fbeL"), new UnsignedLong("0x243185be4ee4b28cL"), new UnsignedLong("0x550c7dc3d5ffb4e2L"),
			new UnsignedLong("0x72be5d74f27b896fL"), new UnsignedLong("0x80deb1fe3b1696b1L"), new UnsignedLong("0x9bdc06a725c71235L"), new UnsignedLong("0xc19bf174cf692694L"),
			new UnsignedLong("0xe49b69c19ef14ad2L"), new UnsignedLong("0xefbe4786384f25e3L"), new UnsignedLong("0x0fc19dc68b8cd5b5L"), new UnsignedLong("0x240ca1cc77ac9c65L"),
			new UnsignedLong("0x2de92c6f592b0275L"), new UnsignedLong("0x4a7484aa6ea6e483L"), new UnsignedLong("0x5cb0a9dcbd41fbd4L"), new UnsignedLong("0x76f988da831153b5L"),
			new UnsignedLong("0x983e5152ee66dfabL"), new UnsignedLong("0xa831c66d2db43210L"), new UnsignedLong("0xb00327c898fb213fL"), new UnsignedLong("0xbf597fc7beef0ee4L"),
			new UnsignedLong("0xc6e00bf33da88fc2L"), new UnsignedLong("0xd5a79147930aa725L"), new UnsignedLong("0x06ca6351e003826fL"), new UnsignedLong("0x142929670a0e6e70L"),
			new UnsignedLong("0x27b70a8546d22ffcL"), new UnsignedLong("0x2e1b21385c26c926L"), new UnsignedLong("0x4d2c6dfc5ac42aedL"), new UnsignedLong("0x53380d139d95b3dfL"),
			new UnsignedLong("0x650a73548baf63deL"), new UnsignedLong("0x766a0abb3c77b2a8L"), new UnsignedLong("0x81c2c92e47edaee6L"), new UnsignedLong("0x92722c851482353bL"),
			new UnsignedLong("0xa2bfe8a14cf10364L"), new UnsignedLong("0xa81a664bbc423001L"), new UnsignedLong("0xc24b8b70d0f89791L"), new UnsignedLong("0xc76c51a30654be30L"),
			new UnsignedLong("0xd192e819d6ef5218L"), new UnsignedLong("0xd69906245565a910L"), new UnsignedLong("0xf40e35855771202aL"), new UnsignedLong("0x106aa07032bbd1b8L"),
			new UnsignedLong("0x19a4c116b8d2d0c8L"), new UnsignedLong("0x1e376c085141ab53L"), new UnsignedLong("0x2748774cdf8eeb99L"), new UnsignedLong("0x34b0bcb5e19b48a8L"),
			new UnsignedLong("0x391c0cb3c5c95a63L"), new UnsignedLong("0x4ed8aa4ae3418acbL"), new UnsignedLong("0x5b9cca4f7763e373L"), new UnsignedLong("0x682e6ff3d6b2b8a3L"),
			new UnsignedLong("0x748f82ee5defb2fcL"), new UnsignedLong("0x78a5636f43172f60L"), new UnsignedLong("0x84c87814a1f0ab72L"), new UnsignedLong("0x8cc702081a6439ecL"),
			new UnsignedLong("0x90befffa23631e28L"), new UnsignedLong("0xa4506cebde82bde9L"), new UnsignedLong("0xbef9a3f7b2c67915L"), new UnsignedLong("0xc67178f2e372532bL"),
			new UnsignedLong("0xca273eceea26619cL"), new UnsignedLong("0xd186b8c721c0c207L"), new UnsignedLong("0xeada7dd6cde0eb1eL"), new UnsignedLong("0xf57d4f7fee6ed178L"),
			new UnsignedLong("0x06f067aa72176fbaL"), new UnsignedLong("0x0a637dc5a2c898a6L"), new UnsignedLong("0x113f9804bef90daeL"), new UnsignedLong("0x1b710b35131c471bL"),
			new UnsignedLong("0x28db77f523047d84L"), new UnsignedLong("0x32caab7b40c72493L"), new UnsignedLong("0x3c9ebe0a15c9bebcL"), new UnsignedLong("0x431d67c49c100d4cL"),
			new UnsignedLong("0x4cc5d4becb3e42b6L"), new UnsignedLong("0x597f299cfc657e2aL"), new UnsignedLong("0x5fcb6fab3ad6faecL"), new UnsignedLong("0x6c44198c4a475817L")
	};

	private Sha512Constants() {
	}
}
