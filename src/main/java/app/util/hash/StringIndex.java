/*
 * Maps each string key to its position in the constructor's array using an open-addressing table
 * with linear probing. The constructor fills the table once, and indexOf probes from the mixed
 * hash until it finds the key or an empty bucket.
 */
package app.util.hash;

public final class StringIndex {
	  private final String[] keys;
	  private final Bucket[] buckets;
	  private final int mask;
	  
	  static final class Bucket {
		    final String key;
		    final int index;
	  
		    Bucket(String key, int index) {
		      assert key != null;
		      this.key = key;
		      this.index = index;
		    }
		  }
	  public StringIndex(String... keys) {
	      this.keys = keys;
	      // The size is four times the highest power of two not above the key count, which keeps
	      // the table under half full so every probe chain reaches an empty bucket; 5 keys give 4
	      // << 2 = 16 buckets.
	      int mapSize = 1073741824;
	      if (keys.length < 536870912)
	          mapSize = Integer.highestOneBit(Math.max(1, keys.length)) << 2;
	      else
	          assert keys.length < 1073741824 : "collection too large";
	      Bucket[] buckets = this.buckets = new Bucket[mapSize];
	      this.mask = mapSize - 1;
	      for (int ii = 0; ii < keys.length; ++ii) {
	          String key = keys[ii];
	          assert key != null : "The map doesn't accept null keys.";
	          int h;
	          // linear probing until a free bucket is found
	          for (h = mix(key.hashCode()); buckets[(h & this.mask)] != null; ++h)
	              if (buckets[(h & this.mask)].key.equals(key))
	                  throw new IllegalArgumentException("duplicate key: " + key);

	          buckets[(h & this.mask)] = new Bucket(key, ii);
	      }
	  }

	  

	  private static int mix(int x) {
	      // Folds high bits into low ones, since only the bits under mask choose a bucket.
	      x ^= x >>> 20 ^ x >>> 12;
	      return x ^ x >>> 7 ^ x >>> 4;
	  }

	  public final int indexOf(String key) {
	      // Null and absent keys both give -1.
	      if (key == null)
	          return -1;
	      int h;
	      for (h = mix(key.hashCode()); this.buckets[(h & this.mask)] != null; ++h)
	          if (this.buckets[(h & this.mask)].key.equals(key))
	              return this.buckets[(h & this.mask)].index;

	      return -1;
	  }

	  @Override
	  public final String toString() {
	      StringBuilder buf = new StringBuilder(this.keys.length << 4).append('{');
	      String[] arr$ = this.keys;
	      int len$ = arr$.length;
	      for (int i$ = 0; i$ < len$; ++i$) {
	          String s = arr$[i$];
	          buf.append(s).append(" : ").append(this.indexOf(s)).append("\r\n");
	      }
	      return buf.append('}').toString();
	  }


	}
