/*
 * Checks ImageFileUtils against real files in a myImage folder on Robolectric's external storage;
 * the folder is recreated before each test. The file names carry the state: with no file
 * getImageState reads 0, with name.temp it reads 1, and once the file is renamed to the final name
 * it reads 2. The other tests cover which temp file deleteTempFile removes, renameImageFile
 * stripping .temp and returning the absolute path, behaviour with the folder missing, and package
 * lookup.
 */
package com.app.imagefile;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageFileUtilsTest {
	private File dir;

	@Before
	public void makeFolder() {
		dir = new File(Environment.getExternalStorageDirectory(), "myImage");
		dir.mkdirs();
	}

	/**
	 * Creates an empty file in the folder; createNewFile leaves an existing file alone.
	 */
	private File file(String name) throws Exception {
		File f = new File(dir, name);
		f.createNewFile();
		return f;
	}

	@Test
	public void imageStateFollowsDownload() throws Exception {
		assertEquals(0, ImageFileUtils.getImageState("cat.jpg"));
		File temp = file("cat.temp");
		assertEquals(1, ImageFileUtils.getImageState("cat.jpg"));
		temp.renameTo(new File(dir, "cat.jpg"));
		assertEquals(2, ImageFileUtils.getImageState("cat.jpg"));
	}

	@Test
	public void deleteTempFileRemovesOnlyMatchingTemp() throws Exception {
		File other = file("aaa.temp");
		File jpg = file("pic.v2.jpg");
		// Only the last extension is swapped, so pic.v2.jpg maps to pic.v2.temp. Its neighbours by
		// name, aaa and zzz, must survive.
		File temp = file("pic.v2.temp");
		File last = file("zzz.temp");

		ImageFileUtils.deleteTempFile("pic.v2.jpg");

		assertFalse(temp.exists());
		assertTrue(other.exists() && jpg.exists() && last.exists());
	}

	@Test
	public void renameImageFileDropsSuffix() throws Exception {
		file("dog.temp");
		Context context = RuntimeEnvironment.getApplication();

		String path = ImageFileUtils.renameImageFile(context, "dog.temp");

		assertEquals(new File(dir, "dog").getAbsolutePath(), path);
		assertTrue(new File(path).exists());
		// A missing source file gives null rather than a path.
		assertNull(ImageFileUtils.renameImageFile(context, "none.temp"));
	}

	@Test
	public void missingFolderLeavesNothingToDeleteOrRename() {
		// File.delete fails on a non-empty folder, so this assertion also requires the folder to
		// be empty.
		assertTrue(dir.delete());
		ImageFileUtils.deleteTempFile("cat.jpg");
		assertNull(ImageFileUtils.renameImageFile(RuntimeEnvironment.getApplication(), "cat.temp"));
	}

	@Test
	public void packageInstalledOnlyWhenPresent() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(ImageFileUtils.isPackageInstalled(context, context.getPackageName()));
		assertFalse(ImageFileUtils.isPackageInstalled(context, "no.such.package"));
	}
}
