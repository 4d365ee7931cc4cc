#!/usr/bin/env python3
"""Makes unpacked AAR resources digestible for aapt (v1) and the API 29 framework-res.apk:
<macro> is inlined where @macro/name is used, then dropped; an attribute listed twice in one
<declare-styleable> is kept once; a format given to an android: attribute is dropped; @id/x
references create the id (@+id/x) like aapt2; a percentage dimen is written as a fraction item, a unitless one as a float item; folders for API 31 and later are removed (they
name framework resources that framework-res.apk lacks).
usage: aapt-compat.py DIR (walked for res/ folders)"""
import os, re, shutil, sys

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\s+name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)\s*', re.S)

def dedupe(m):
    seen, out, pos, body = set(), [], 0, m.group(2)
    for a in ATTR.finditer(body):
        out.append(body[pos:a.start()])
        if a.group(1) not in seen:
            seen.add(a.group(1))
            out.append(a.group(0))
        pos = a.end()
    out.append(body[pos:])
    return m.group(1) + ''.join(out) + m.group(3)

for top, dirs, _ in os.walk(sys.argv[1]):
    if os.path.basename(top) != 'res':
        continue
    dirs[:] = []
    for d in os.listdir(top):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(top, d))
    files = [os.path.join(d, f) for d, _, fs in os.walk(top) for f in fs if f.endswith('.xml')]
    originals = {f: open(f, encoding='utf-8').read() for f in files}
    texts = dict(originals)
    macros = {}
    for f, t in texts.items():
        if '<macro' in t:
            macros.update((n, v.strip()) for n, v in MACRO.findall(t))
            texts[f] = MACRO.sub('', t)
    for f, t in texts.items():
        new = t
        for _ in range(5):
            if '@macro/' not in new:
                break
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:)', r'\1\2', new)
        new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', new)
        if '/layout' in f:
            new = new.replace('"@id/', '"@+id/')
        if '<declare-styleable' in new:
            new = STYLEABLE.sub(dedupe, new)
        if new != originals[f]:
            open(f, 'w', encoding='utf-8').write(new)
