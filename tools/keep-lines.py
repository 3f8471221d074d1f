#!/usr/bin/env python3
"""Put back, inside block comments, the first-commit lines that the build no longer uses (library code and
kinds nothing constructs), so that they stay in the file as the first commit had them.
Usage: keep-lines.py [min_block] (from the checkout root). Only blocks of pure deletion of at least
min_block lines are put back, and the deleted part of a larger replaced block (old >= min_block, new small)."""
import subprocess, difflib, sys, re
first = subprocess.run(['git','rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]
MIN = int(sys.argv[1]) if len(sys.argv) > 1 else 8
HEAD_J = '/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:'
def git(*a): return subprocess.run(('git',)+a,capture_output=True,text=True).stdout
def comment_start(lines):
    """Index of the line where an unclosed block comment began in lines, or None (strings and
    line comments are skipped; Kotlin's nesting is not needed: no block put back holds a comment)."""
    state = None; start = None; depth = 0
    for n, line in enumerate(lines):
        i = 0
        while i < len(line):
            c = line[i]; two = line[i:i+2]
            if state == 'block':
                if two == '*/': state = None; i += 2; continue
            elif state == 'str':
                if c == '\\': i += 2; continue
                if c == quote: state = None
            else:
                if two == '//': break
                if two == '/*': state = 'block'; start = n; i += 2; continue
                if c in '"\'': state = 'str'; quote = c
            i += 1
        if state == 'str': state = None
    return start if state == 'block' else None
total = 0
for line in git('diff','--numstat','-M',first).splitlines():
    add, dele, path = line.split('\t', 2)
    if dele == '-' or int(dele) < MIN or '=>' in path or not re.search(r'\.(java|kt)$', path):
        continue
    try:
        new = open(path).read().split('\n')
    except FileNotFoundError:
        continue
    old = git('show', first + ':' + path).split('\n')
    sm = difflib.SequenceMatcher(None, old, new, autojunk=False)
    out = []; put = 0
    for tag, i1, i2, j1, j2 in sm.get_opcodes():
        block = old[i1:i2]
        if tag == 'delete' or (tag == 'replace' and i2 - i1 >= MIN and (j2 - j1) * 4 <= i2 - i1):
            # segments free of comment closers (Java comments do not nest)
            seg = []
            def flush():
                global put
                if len(seg) >= MIN:
                    at = comment_start(out)
                    where = len(out) if at is None else at
                    out[where:where] = [HEAD_J] + seg + ['*/']; put += len(seg)
                seg.clear()
            for l in block:
                if '*/' in l or '/*' in l: flush()
                else: seg.append(l)
            flush()
        if tag != 'delete':
            out.extend(new[j1:j2])
    if put:
        open(path, 'w').write('\n'.join(out))
        total += put
        print(put, path)
print('lines put back:', total)
