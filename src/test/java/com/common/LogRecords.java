package com.common;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logserver.LogServer;

/** The log-server stand-in on a free port, with the lines it prints kept for a test. */
public class LogRecords {
	/**
	 * Copy-on-write, so the server thread can add lines while await iterates over them.
	 */
	private final List<String> lines = new CopyOnWriteArrayList<>();
	public final HttpServer server;

	public LogRecords() throws IOException {
		// Port 0 takes any free port; url reads the real one.
		server = LogServer.start(0, lines::add);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Waits up to 5 s for a record whose line holds every part. */
	public void await(String... parts) throws InterruptedException {
		// 100 rounds of 50 ms give the 5 s limit.
		for (int i = 0; i < 100; i++) {
			for (String line : lines) {
				boolean all = true;
				for (String part : parts) {
					// Each part may appear anywhere in the line, in any order.
					all &= line.contains(part);
				}
				if (all) {
					return;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no record with " + Arrays.toString(parts) + " in " + lines);
	}
}
