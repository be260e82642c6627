/*
 * Recycles objects so they need not be allocated again. newObject returns the most recently freed
 * object, or builds a new one through the factory when none is free. free keeps at most maxSize
 * objects and drops the rest.
 */
package com.zalnetix.myframework;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps freed objects, up to maxSize, for newObject to hand out again.
 */
public class Pool<T> {
	public interface PoolObjectFactory<T> {
		public T createObject();
	}

	private final List<T> freeObjects;
	private final PoolObjectFactory<T> factory;
	private final int maxSize;

	public Pool(PoolObjectFactory<T> factory, int maxSize) {
		this.factory = factory;
		this.maxSize = maxSize;
		this.freeObjects = new ArrayList<T>(maxSize);
	}

	public T newObject() {
		if (freeObjects.size() == 0)
			return factory.createObject();
		// A reused object keeps the field values it had when freed, so callers must overwrite
		// every field they read.
		return freeObjects.remove(freeObjects.size() - 1);
	}

	public void free(T object) {
		if (freeObjects.size() < maxSize)
			freeObjects.add(object);
	}
}
