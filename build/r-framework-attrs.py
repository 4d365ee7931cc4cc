#!/usr/bin/env python3
"""Puts back into the generated R classes the framework attributes of SDK 31+ that aapt could not
link against the API 29 framework-res.apk (pom.xml's framework.res.missing.attrs, e.g. android:lStar):
each AAR's R.txt says which styleables hold them and under which framework id. The id joins the
styleable's array (kept sorted, as aapt writes it) and the indexes after it move up, so library code
that reads R.styleable.X_android_lStar finds the field; the value itself is absent from the
compiled XML, so the library's default applies.
usage: r-framework-attrs.py AAR_DIR R_DIR"""
import os, re, sys

aar_dir, r_dir = sys.argv[1:3]

# styleable -> {field name: framework id} for android: attributes, read from every R.txt
wanted = {}
for d, _, fs in os.walk(aar_dir):
    if 'R.txt' not in fs:
        continue
    arrays, fields = {}, []
    for line in open(os.path.join(d, 'R.txt'), encoding='utf-8'):
        m = re.match(r'int\[\] styleable (\w+) \{([^}]*)\}', line)
        if m:
            arrays[m.group(1)] = [int(x, 16) for x in m.group(2).replace(',', ' ').split()]
            continue
        m = re.match(r'int styleable (\w+) (\d+)', line)
        if m:
            fields.append((m.group(1), int(m.group(2))))
    for name, index in fields:
        for s, ids in arrays.items():
            if name.startswith(s + '_android_') and index < len(ids) and ids[index] >> 16 == 0x0101:
                wanted.setdefault(s, {})[name] = ids[index]

ARRAY = re.compile(r'public static final int\[\] (\w+) = \{([^}]*)\};')
FIELD = re.compile(r'public static final int (\w+) = (\d+);')

for d, _, fs in os.walk(r_dir):
    if 'R.java' not in fs:
        continue
    path = os.path.join(d, 'R.java')
    text = open(path, encoding='utf-8').read()
    start = text.find('public static final class styleable')
    if start < 0:
        continue
    head, body = text[:start], text[start:]
    arrays = {m.group(1): [int(x, 16) for x in m.group(2).replace(',', ' ').split()] for m in ARRAY.finditer(body)}
    fields = {m.group(1): int(m.group(2)) for m in FIELD.finditer(body)}
    changed = False
    for s, extra in wanted.items():
        if s not in arrays:
            continue
        missing = {f: i for f, i in extra.items() if f not in fields and i not in arrays[s]}
        if not missing:
            continue
        old = arrays[s]
        own = [f for f in fields if f.startswith(s + '_') and not any(
            f.startswith(t + '_') and len(t) > len(s) for t in arrays if t.startswith(s + '_'))]
        ids = sorted(set(old) | set(missing.values()))
        body = re.sub(r'(public static final int\[\] %s = \{)[^}]*(\};)' % s,
                      lambda m: m.group(1) + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + m.group(2), body, count=1)
        for f in own:
            body = re.sub(r'(public static final int %s = )\d+;' % f, lambda m: m.group(1) + '%d;' % ids.index(old[fields[f]]), body, count=1)
        body = body.replace('public static final int[] %s = {' % s, ''.join(
            'public static final int %s = %d;\n        ' % (f, ids.index(i)) for f, i in sorted(missing.items())) + 'public static final int[] %s = {' % s, 1)
        changed = True
    if changed:
        open(path, 'w', encoding='utf-8').write(head + body)
