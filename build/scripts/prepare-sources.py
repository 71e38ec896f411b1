#!/usr/bin/env python3
"""Copies src/main/java into OUT, less the files that build/left-out.txt names (they don't compile yet).

usage: prepare-sources.py SRC LEFT_OUT OUT
A line of the list: a path under SRC, then optionally '#' and why it is left out; blank lines and lines
that start with '#' are comments.
"""
import os, shutil, sys

src, left_out, out = sys.argv[1:4]
skip = set()
for line in open(left_out, encoding='utf-8'):
    path = line.split('#', 1)[0].strip()
    if path:
        skip.add(path)
unknown = [p for p in skip if not os.path.exists(os.path.join(src, p))]
if unknown:
    sys.exit('left-out.txt names files that are not there: ' + ', '.join(sorted(unknown)))
shutil.rmtree(out, ignore_errors=True)
for dirpath, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(dirpath, f), src)
        if rel in skip:
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))
