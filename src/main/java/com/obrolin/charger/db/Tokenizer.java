/*
 * Reads an InputStream one byte at a time, keeping one byte of lookahead. hasNext peeks at a byte
 * and stores it, and next hands that byte out. skip tries to match a string that starts at the
 * stored byte, so call hasNext or next before skip.
 */
package com.obrolin.charger.db;

import java.io.IOException;
import java.io.InputStream;

/**
 * 简单的标记器
 * 工作原理：通过InputStream获得读取索引指针，可以读取（使用next方法）或跳过（skip方法）
 * 使用skip方法（传入字符串比对）时，如果与之匹配则向后移动读取指针并返回true否则读取指针不变并返回false。
 * 使用next方法（不传入任何内容）时，如果已经到末尾返回-1,否则返回当前读取指针指向的字节
 *
 */
public class Tokenizer {
    private int         mCurrent;
    private final       InputStream mStream;
    /**
     * True when mCurrent holds a peeked byte that next has not returned yet.
     */
    private boolean     mIsNext;

    public Tokenizer( InputStream stream ) {
        mStream = stream;
    }

    public boolean hasNext() throws IOException {
        if( !mIsNext ) {
            mIsNext = true;
            mCurrent = mStream.read();
        }

        return mCurrent != -1;
    }

    /**
     * 实际上无论是hasNext还是next都只会读取一次流
     * 但是想要next读取一次要先调用hasNext读下一个，在这里就会读取两次
     * 添加此标识位，将hasNext和next的一次读流合并为真正的一次读流
     *
     */
    public int next() throws IOException {
        if( !mIsNext ) {
            mCurrent = mStream.read();
        }
        mIsNext = false;
        return mCurrent;
    }

    public boolean skip( String value ) throws IOException {
        if( value == null || value.length() == 0 )
            return false;

        if( value.charAt( 0 ) != mCurrent )
            return false;

        int len = value.length();

        // Needs a stream that supports mark, so that reset can rewind the len - 1 bytes read
        // below.
        mStream.mark( len -1 );

        for( int i = 1; i < len; i++ ) {
            if( mStream.read() != value.charAt( i ) ) {
                mStream.reset();
                return false;
            }
        }
        return true;
    }
}
