/*
 * A Swing file-chooser filter that shows directories and files whose name ends with a dot followed
 * by the given extension. The chooser shows the description for this filter.
 */
package net.beldavel.emuduino;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 拡張子でファイルを選ぶファイルフィルタ<br>
 * フォルダと "." + 拡張子 で終わるファイルを表示する
 */
public class ExtendedFileFilter extends FileFilter {

    String Extension;
    String Description;

    /**
     * コンストラクタ
     * @param extension 拡張子（"." を含まない）
     * @param description 説明
     */
    public ExtendedFileFilter(String extension, String description) {
        Extension = extension;
        Description = description;
    }

    @Override
    public boolean accept(File file) {
        // Directories pass so the user can browse into them. Only the name's ending is checked, so
        // "short.v2.csv" matches "csv".
        return file.isDirectory() || file.getName().endsWith("." + Extension);
    }

    @Override
    public String getDescription() {
        return Description;
    }
}
